/*
 * Builds the resources that the other packages read under the name "SharedPackage", notably the
 * "skinBtns" skin and the "titleStyle" label style. load() creates the transparent background
 * texture once and keeps the manager, and set() reads the menu atlas from that manager, so loading
 * must be complete first. set() puts common sprites, a nine-patch, fonts and a title style in the
 * map, then builds a new Skin holding seven button styles. unload() disposes the skin and the
 * texture that this package created itself.
 */
package com.gallenor.assets.packages2;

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

public class SharedResourcePackage extends ResourcePackage {
	private AssetManager assets;
    /**
     * The Skin that set() creates; unload() disposes it and clears the field.
     */
    private Skin skin;
	/**
	 * Created by this package rather than by the manager, so it is disposed by hand in unload().
	 */
	private Texture transparentBackground;

	public SharedResourcePackage() {
	}

	@Override
	public void load(AssetManager assets) {
		this.assets = assets;
		// The null check keeps a single texture across repeated load() calls; unload() disposes it
		// and clears the field, so the next load() builds a new one.
		if(transparentBackground == null) transparentBackground = BaseAssets.createTransparentBackground();
	}
	
	@Override
	public void set() {
		super.set();
		TextureAtlas atlasMenu 		= assets.get(RockHeroAssets.PathAtlasMenu, TextureAtlas.class);
		
		/*Set sprites*/
		resources.put("scorebox", 							new Sprite(new TextureRegion(transparentBackground)));
		// Both keys hold the same Sprite object, so changing one changes the other.
		resources.put("bg-transparency", 					resources.get("scorebox"));

		resources.put("popUpSelectStyleAndDifficulty", 		BaseAssets.scaleSprite(atlasMenu.createSprite("popUpSelectStyleAndDifficulty"), 768f, 1280));
		resources.put("btnBlue", 							atlasMenu.createSprite("btnBlue"));
		resources.put("btnRed", 							atlasMenu.createSprite("btnRed"));
		resources.put("btnGreen", 							atlasMenu.createSprite("btnGreen"));
		resources.put("btnOrange",							atlasMenu.createSprite("btnOrange"));
		
		resources.put("topHud", 							BaseAssets.createScaledImage(atlasMenu.createSprite("topHud"), 768f, 1280));
		resources.put("coin", 								BaseAssets.scaleSprite(atlasMenu.createSprite("coin"), 768f, 1280));
		resources.put("star", 	 							BaseAssets.scaleSprite(atlasMenu.createSprite("star"), 768f, 1280));
		// The region "bg-popup9" is stored as a NinePatch under the key "bg-popup".
		resources.put("bg-popup", 	 						atlasMenu.createPatch("bg-popup9"));
		resources.put("btnAccept", 							BaseAssets.scaleSprite(atlasMenu.createSprite("btnAccept"), 768f, 1280));
		resources.put("btnCancel", 							BaseAssets.scaleSprite(atlasMenu.createSprite("btnCancel"), 768f, 1280));
		
		/*Set labels*/
		Label.LabelStyle style = new Label.LabelStyle(); 
		style.font = RockHeroAssets.getInstance().getStyleCommonTitle().font;
		resources.put("titleFont", style.font);
		resources.put("titleStyle", style);
		
		/*Button styles*/
		resources.put("counterFont", 		RockHeroAssets.getInstance().getFont("topbarCountersFont"));
		// The skin goes into the map before its styles are added; the map holds the same object,
		// so the styles added below are visible through "skinBtns".
		skin = new Skin();
		resources.put("skinBtns", skin);
		// "default" and the blue style both use the btnBlue sprite, but each call wraps it in a
		// separate SpriteDrawable.
		skin.add("default", 			RockHeroAssets.getInstance().createButtonStyle(new SpriteDrawable(get("btnBlue", 	Sprite.class)), 	RockHeroAssets.getInstance().getFontButtons()));
		skin.add(BUTTONSTYLES.blue.name(), 			RockHeroAssets.getInstance().createButtonStyle(new SpriteDrawable(get("btnBlue", 	Sprite.class)), 	RockHeroAssets.getInstance().getFontButtons()));
		skin.add(BUTTONSTYLES.orange.name(), 		RockHeroAssets.getInstance().createButtonStyle(new SpriteDrawable(get("btnOrange", 	Sprite.class)), 	RockHeroAssets.getInstance().getFontButtons()));
		skin.add(BUTTONSTYLES.green.name(), 		RockHeroAssets.getInstance().createButtonStyle(new SpriteDrawable(get("btnGreen", 	Sprite.class)), 	RockHeroAssets.getInstance().getFontButtons()));
		skin.add(BUTTONSTYLES.red.name(), 			RockHeroAssets.getInstance().createButtonStyle(new SpriteDrawable(get("btnRed", 	Sprite.class)), 	RockHeroAssets.getInstance().getFontButtons()));
		skin.add(BUTTONSTYLES.acceptButton.name(), 	RockHeroAssets.getInstance().createButtonStyle(new SpriteDrawable(get("btnAccept", 	Sprite.class)), 	RockHeroAssets.getInstance().getFontButtons()));
		skin.add(BUTTONSTYLES.cancelButton.name(), 	RockHeroAssets.getInstance().createButtonStyle(new SpriteDrawable(get("btnCancel", 	Sprite.class)), 	RockHeroAssets.getInstance().getFontButtons()));
	}

	@Override
	public String getName() {
		return "SharedPackage";
	}

	@Override
	public void unload() {
		super.unload();
		// Skin.dispose also disposes any Disposable resources the skin holds.
		if(skin != null) {
			skin.dispose();
			skin = null;
		}
		assets = null;
		if(transparentBackground != null) {
			// The "scorebox" and "bg-transparency" sprites draw from this texture, so they must
			// not be drawn after this point.
			transparentBackground.dispose();
			transparentBackground = null;
		}
	}
}
