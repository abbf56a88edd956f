/*
 * Builds the settings screen resources from the menu atlas, the game music and the shared
 * package's title style. load() queues nothing and only stores the manager, so the atlas and music
 * must already be loaded and the package registered as "SharedPackage" must already be set when
 * set() runs. set() fills the map with sprites, a mirrored arrow, label and checkbox styles, and
 * an array of four skin previews.
 */
package com.gallenor.assets.packages2;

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

public class SettingsResourcePackage extends ResourcePackage 
{
	private AssetManager assets;

	public SettingsResourcePackage() {
	}

	@Override
	public void load(AssetManager assets) 
	{
		this.assets = assets;
	}

	@Override
	public void set() 
	{
		super.set();
		
		// AssetManager.get throws if the menu atlas has not finished loading, because nothing here
		// queues it.
		TextureAtlas atlasMenu = assets.get(RockHeroAssets.PathAtlasMenu, TextureAtlas.class);
		
		resources.put("settingsPopUp", 		BaseAssets.scaleSprite(atlasMenu.createSprite("settingsPopUp"), 768f, 1280));
		resources.put("btnOn", 				atlasMenu.createSprite("btnOn"));
		resources.put("btnOff", 			atlasMenu.createSprite("btnOff"));
		resources.put("btnBack", 			BaseAssets.scaleSprite(atlasMenu.createSprite("btn-play"), 768f, 1280));
		resources.put("music", 				assets.get(RockHeroAssets.PathMscGame, Music.class));

		// The left arrow is the right arrow mirrored horizontally
		Sprite right = atlasMenu.createSprite("btn-select-right");
		resources.put("btn-select-right", BaseAssets.scaleSprite(right, 768f, 1280));
		// Sprite.set copies the right arrow's state, and flip(true, false) then mirrors it on the
		// x axis only, so no second atlas region is needed.
		Sprite left = new Sprite();
		left.set(right);
		left.flip(true, false);
		resources.put("btn-select-left", left);
		
		
		Resources res = Resources.getInstance();
		ResourcePackage sharedPackage =	res.getPackage("SharedPackage");
		
		Label.LabelStyle style = new Label.LabelStyle(); 
		style.font = RockHeroAssets.getInstance().getFontSettings();
		resources.put("settingsItemStyle", style);
		
		// The shared package's style object is reused as is, not copied, so the shared package
		// must already have run set() for the key to be present.
		resources.put("settingsTitleStyle", 		sharedPackage.get("titleStyle", Label.LabelStyle.class));

		// In ImageButtonStyle's argument order, the off sprite is the up drawable and the on
		// sprite is the checked drawable, so the button shows "on" while it is checked.
		ImageButton.ImageButtonStyle checkboxStyle = new ImageButton.ImageButtonStyle(
				new SpriteDrawable((Sprite)resources.get("btnOff", Sprite.class)), null, 
				new SpriteDrawable((Sprite)resources.get("btnOn", Sprite.class)), null, null, null);
		resources.put("checkboxStyle", checkboxStyle);

		// Callers index the previews by position: 0 gold, 1 evolution, 2 classic, 3 powerful.
		SpriteDrawable[] previews = new SpriteDrawable[4];
		previews[0] = new SpriteDrawable(atlasMenu.createSprite("miniSkinGold"));
		previews[1] = new SpriteDrawable(atlasMenu.createSprite("miniSkinEvolution"));
		previews[2] = new SpriteDrawable(atlasMenu.createSprite("miniSkinClassic"));
		previews[3] = new SpriteDrawable(atlasMenu.createSprite("miniSkinPowerful"));
		resources.put("skinPreviews", previews);
	}

	@Override
	public void unload() 
	{
		// Only the base class cleanup runs; the manager reference is kept.
		super.unload();
	}

	@Override
	public String getName() 
	{
		return "SettingsPackage";
	}
}
