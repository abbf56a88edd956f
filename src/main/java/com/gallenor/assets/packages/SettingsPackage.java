/*
 * Builds the settings screen's sprites, label styles, checkbox style and skin previews from the
 * menu atlas and puts them in the inherited resources map. load only records the AssetManager and
 * queues nothing. set therefore needs the menu atlas and the game music to be loaded already by
 * other code, and it needs SharedPackage to be set already so that it can read titleStyle.
 */
package com.gallenor.assets.packages;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.gallenor.RockHeroAssets;
import com.selrotra.BaseAssets;
import com.selrotra.resources.ResourcePackage;
import com.selrotra.resources.Resources;

public class SettingsPackage extends ResourcePackage{
	private AssetManager assets;

	@Override
	public void load(AssetManager assets){
		this.assets=assets;
	}

	@Override
	public void set(){
		super.set();
		TextureAtlas atlas=assets.get(RockHeroAssets.PathAtlasMenu,TextureAtlas.class);
		resources.put("settingsPopUp", atlas.createSprite("settingsPopUp"));
		resources.put("btnOn", BaseAssets.scaleSprite(atlas.createSprite("btnOn"),768.0f,1280.0f));
		resources.put("btnOff", atlas.createSprite("btnOff"));
		resources.put("btnBack", BaseAssets.scaleSprite(atlas.createSprite("btnBack"),768.0f,1280.0f));
		resources.put("music", assets.get(RockHeroAssets.PathMscGame,Music.class));

		Sprite sprite=atlas.createSprite("btn-select-right");
		resources.put("btn-select-right", sprite);

		// The left arrow is the right arrow mirrored horizontally
		Sprite spriteMirror=new Sprite();
		// Sprite.set copies the region and geometry, so flipping the copy leaves the stored right
		// arrow unflipped.
		spriteMirror.set(sprite);
		spriteMirror.flip(true, false);
		resources.put("btn-select-left", spriteMirror);
		
		Label.LabelStyle stylePopUp = new Label.LabelStyle();
		stylePopUp.font = RockHeroAssets.getInstance().getFontSettings();
		resources.put("settingsItemStyle", stylePopUp);
		
		ResourcePackage shared=Resources.getInstance().getPackage("SharedPackage");
		Label.LabelStyle style=shared.get("titleStyle",Label.LabelStyle.class);
		resources.put("settingsTitleStyle",style);
		
		// The arguments are the up, down and checked drawables followed by the image drawables.
		// btnOff shows normally and btnOn shows while the button is checked, which makes it a
		// toggle.
		ImageButton.ImageButtonStyle checkBoxStyle = new ImageButton.ImageButtonStyle(new SpriteDrawable((Sprite)resources.get("btnOff",Sprite.class)), null, new SpriteDrawable((Sprite)resources.get("btnOn",Sprite.class)), null, null, null);
        resources.put("checkboxStyle", checkBoxStyle);
        
        // The previews are fixed by index from 0 to 3, so code that reads skinPreviews depends on
        // this order.
        SpriteDrawable[] skinPreviews=new SpriteDrawable[4];
        skinPreviews[0]=new SpriteDrawable(atlas.createSprite("miniSkinGold"));
        skinPreviews[1]=new SpriteDrawable(atlas.createSprite("miniSkinEvolution"));
        skinPreviews[2]=new SpriteDrawable(atlas.createSprite("miniSkinClassic"));
        skinPreviews[3]=new SpriteDrawable(atlas.createSprite("miniSkinPowerful"));
        resources.put("skinPreviews", skinPreviews);


	}

	@Override
	public void unload(){
		// Only the base class is called, with no isSet check and no assets unloaded here.
		super.unload();
	}

	@Override
	public String getName(){

		return "SettingsPackage";
	}

	
}
