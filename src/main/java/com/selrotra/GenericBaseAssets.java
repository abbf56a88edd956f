/*
 * Shared asset base holding fixed paths for atlases, fonts, effects and song data files, a
 * resolution-aware file resolver, a set of font colors, and helpers for sound, vibration and text
 * button styles. The sound and vibration helpers check the static settings in BaseConfig before
 * acting.
 */
package com.selrotra;

import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.selrotra.lang.LanguageManager;

public abstract class GenericBaseAssets extends BaseAssets{
	public static String PathAtlasMenu = "data/Atlas/Menu/atlasMenu.atlas";
	public static String PathAtlasGame = "data/Atlas/Game/atlasGame.atlas";
	public static String PathAtlasLoading = "data/Atlas/Loading/atlasLoading.atlas";
	public static String pathLocalExternalSongsDataFile = "data/externalClassicSongs.json";
	public static String FontDirectory = "data/fonts/480/";
	public static String ParticleEffectDirectory = "data/effects/";
	public static String pathSongsDataFile, pathLocalSongsDataFile, pathSongsCareerDataFile;	
		
	public static String pathClassicSongsDataFile = "data/songs/songs.json";
	
	protected ResolutionFileResolver resolver;
	
	protected Color fontPinkColor, fontGreenColor, fontBlueColor, fontRedColor, fontGreyColor;
	
	protected Sound[] sndNoteMiss;
	
	public GenericBaseAssets (){
		// With a single 480x800 entry, the resolver selects it whatever the screen size, and
		// resolves through internal files.
		ResolutionFileResolver.Resolution lowRes = new ResolutionFileResolver.Resolution(480, 800, ".480x800");
		resolver = new ResolutionFileResolver(new InternalFileHandleResolver(), new ResolutionFileResolver.Resolution[] {lowRes});
		
		//#525254
		this.setFontGreyColor(new Color(82f/255, 82f/255, 84f/255,1f));
		
		//#0CA6F1
		this.setFontBlueColor(new Color(12f/255, 166f /255,241f/255,1f));
		
		//#DB2EB4
		this.setFontPinkColor(new Color(219f/255, 46f  /255,180f/255,1f));
		
		//#5A9D04 
		this.setFontGreenColor(new Color (90f /255,157f/255, 4f /255,1f));
		
		//#B72121
		this.setFontRedColor(new Color(183f/255, 33f /255,33f/255,1f));
	}	
	
	/**
	 * Plays only when sound is on and the global volume is above zero, but at the volume passed
	 * in. Stopping first makes the sound restart rather than overlap earlier plays of it.
	 */
	public static void playSound(Sound snd, float volume){
		if (BaseConfig.isSoundEnabled() && BaseConfig.soundsVolume > 0){
			snd.stop();			
			snd.play(volume);
		}
	}
	
	@Override
	public void dispose() {
		// Runs the base disposal first, then clears the label style cache.
		super.dispose();
		this.labelStyles.clear();
	}
	
	/**
	 * Needs BaseGame.instance and its activityHandler to be set whenever vibration is on.
	 */
	public static void vibrate(long miliseconds){
		if (BaseConfig.vibrate)
			BaseGame.instance.activityHandler.vibrate(miliseconds);
	}
	
	/**
	 * One drawable serves the up, down and checked states, so the button keeps its look when
	 * pressed. The text is shifted by 35% of the gap between drawable height and font line height,
	 * or 25% for Russian. A 100-high drawable with a 40-high line gives 0.35 × 60 = 21, or 15.
	 */
	public TextButton.TextButtonStyle createButtonStyle(Drawable backgroundDrawable, BitmapFont font){
		TextButton.TextButtonStyle retorno = new TextButton.TextButtonStyle(backgroundDrawable, backgroundDrawable, backgroundDrawable, font);
		retorno.fontColor = Color.WHITE;
		float offsetY = ((LanguageManager.getInstance().getUsedLanguage().equals("ru")) ? -0.1f : 0);
		float descent = (0.35f + offsetY) * (backgroundDrawable.getMinHeight() - font.getLineHeight());
		retorno.unpressedOffsetY = descent;
		retorno.pressedOffsetY = descent;
		retorno.checkedOffsetY = descent;
		
		return retorno;
	}
	
	public Color getFontPinkColor(){
		return fontPinkColor;
	}

	public void setFontPinkColor(Color fontPinkColor) {
		this.fontPinkColor = fontPinkColor;
	}	
	
	public Color getFontGreenColor(){
		return fontGreenColor;
	}

	public void setFontGreenColor(Color fontGreenColor) {
		this.fontGreenColor = fontGreenColor;
	}
	
	public Color getFontBlueColor(){
		return fontBlueColor;
	}

	public void setFontBlueColor(Color fontBlueColor) {
		this.fontBlueColor = fontBlueColor;
	}
	
	public Color getFontRedColor(){
		return fontRedColor;
	}

	public void setFontRedColor(Color fontRedColor) {
		this.fontRedColor = fontRedColor;
	}
	
	public Color getFontGreyColor(){
		return fontGreyColor;
	}

	public void setFontGreyColor(Color fontGreyColor) {
		this.fontGreyColor = fontGreyColor;
	}

	public Sound getSndButton() {
		return sndButton;
	} 

	public void setSndButton(Sound sndButton) {
		this.sndButton = sndButton;
	}
	
}
