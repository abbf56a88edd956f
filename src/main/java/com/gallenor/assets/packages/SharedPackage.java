/*
 * Builds the resources that several screens share: common sprites from the menu atlas, a
 * transparent background texture, title and counter fonts, and a Skin of button styles keyed by
 * BUTTONSTYLES names. load keeps the AssetManager and creates the texture. set needs the menu
 * atlas loaded, and it fills the resources map and builds the skin. unload disposes the skin and
 * the texture. MusicSelectionPackage adds styles to this skin and SettingsPackage reads
 * titleStyle, so both depend on this set having run.
 */
package com.gallenor.assets.packages;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.gallenor.RockHeroAssets;
import com.selrotra.BaseAssets;
import com.selrotra.enums.BUTTONSTYLES;
import com.selrotra.resources.ResourcePackage;

public class SharedPackage extends ResourcePackage {

	private AssetManager assets;
	private Skin buttonSkin;
	private Texture transparentBackground;
	@Override
	public void load(AssetManager assets){
		this.assets=assets;

		// Repeated load calls reuse the texture; a new one is created only after unload has nulled
		// it.
		if(transparentBackground==null){
		   transparentBackground=BaseAssets.createTransparentBackground();
		}

	}

	@Override
	public void set(){
		super.set();
		TextureAtlas atlas=assets.get(RockHeroAssets.PathAtlasMenu, TextureAtlas.class);

		// scorebox and bg-transparency hold the same Sprite object, so a size or colour change
		// made through one key also shows under the other.
		resources.put("scorebox",new Sprite(new TextureRegion(transparentBackground)));
		resources.put("bg-transparency",resources.get("scorebox"));

		resources.put("popUpSelectStyleAndDifficulty",BaseAssets.scaleSprite(atlas.createSprite("popUpSelectStyleAndDifficulty"), 768.0f, 1280.0f));
		resources.put("btnBlue", atlas.createSprite("btnBlue"));
		resources.put("btnRed", atlas.createSprite("btnRed"));	
		resources.put("btnGreen", atlas.createSprite("btnGreen"));
		resources.put("btnOrange", atlas.createSprite("btnOrange"));
		resources.put("topHud", BaseAssets.createScaledImage(atlas.createSprite("topHud"), 768.0f, 1280.0f));
		resources.put("coin", BaseAssets.scaleSprite(atlas.createSprite("coin"), 768.0f, 1280.0f));
		resources.put("star", BaseAssets.scaleSprite(atlas.createSprite("star"), 768.0f, 1280.0f));
		resources.put("bg-popup", atlas.createPatch("bg-popup9"));
		resources.put("btnAccept", BaseAssets.scaleSprite(atlas.createSprite("btnAccept"), 768.0f, 1280.0f));
		resources.put("btnCancel", BaseAssets.scaleSprite(atlas.createSprite("btnCancel"),768.0f,1280.0f));
		
		Label.LabelStyle styleTitle=new Label.LabelStyle();
		styleTitle.font=RockHeroAssets.getInstance().getStyleCommonTitle().font;
		resources.put("titleFont", styleTitle.font);
		resources.put("titleStyle", styleTitle);
		
		resources.put("counterFont",RockHeroAssets.getInstance().getFont("topbarCountersFont"));
		
		// Each call to set builds a new Skin and puts it under skinBtns. Styles that other
		// packages add go into whichever skin is stored at the time they run.
		buttonSkin = new Skin();
		resources.put("skinBtns", buttonSkin);
		
		// The default entry is what Skin.get(Class) returns when no name is given. It and the blue
		// style both use the btnBlue sprite.
		buttonSkin.add("default", RockHeroAssets.getInstance().createButtonStyle(new SpriteDrawable(get("btnBlue", Sprite.class)),RockHeroAssets.getInstance().getFontButtons()));
		
		buttonSkin.add(BUTTONSTYLES.blue.name(), RockHeroAssets.getInstance().createButtonStyle(new SpriteDrawable(get("btnBlue", Sprite.class)),RockHeroAssets.getInstance().getFontButtons()));
		
		buttonSkin.add(BUTTONSTYLES.orange.name(), RockHeroAssets.getInstance().createButtonStyle(new SpriteDrawable(get("btnOrange", Sprite.class)),RockHeroAssets.getInstance().getFontButtons()));
		
		buttonSkin.add(BUTTONSTYLES.green.name(), RockHeroAssets.getInstance().createButtonStyle(new SpriteDrawable(get("btnGreen", Sprite.class)),RockHeroAssets.getInstance().getFontButtons()));
		
		buttonSkin.add(BUTTONSTYLES.red.name(), RockHeroAssets.getInstance().createButtonStyle(new SpriteDrawable(get("btnRed", Sprite.class)),RockHeroAssets.getInstance().getFontButtons()));
		
		buttonSkin.add(BUTTONSTYLES.acceptButton.name(), RockHeroAssets.getInstance().createButtonStyle(new SpriteDrawable(get("btnAccept", Sprite.class)),RockHeroAssets.getInstance().getFontButtons()));
		
		buttonSkin.add(BUTTONSTYLES.cancelButton.name(), RockHeroAssets.getInstance().createButtonStyle(new SpriteDrawable(get("btnCancel", Sprite.class)),RockHeroAssets.getInstance().getFontButtons()));

	}

	@Override
	public String getName(){
		return "SharedPackage";
	}

	@Override
	public void unload(){
		super.unload();
		// Skin.dispose releases the Disposable resources added to it, and nulling the field keeps
		// a second unload from disposing it again.
		if(buttonSkin!=null){
			buttonSkin.dispose();
			buttonSkin=null;
		}

		// After unload, load must run again before set, because set reads the atlas through this
		// field.
		assets=null;

		if(transparentBackground!=null){
		    transparentBackground.dispose();
		    transparentBackground=null;
		}
	}

}
