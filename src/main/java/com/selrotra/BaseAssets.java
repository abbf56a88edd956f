/*
 * Gathers asset loading and shared UI state behind one instance. Fonts are queued by name and
 * later fetched through the path recorded for that name. The shared Stage is built lazily and torn
 * down in dispose, and the music calls all go through lastMusic, so resume and stop act on
 * whatever played last. Static helpers scale sprites and images from a reference layout to
 * BaseConfig's screen size.
 */
package com.selrotra;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.selrotra.media.music.IMusic;

/**
 * Holds the AssetManager, the one shared Stage, fonts loaded by name, the UI pieces shared by the
 * older screens and the music control. The manager is built in the constructor, which touches no
 * Gdx.* so the game may be built before libGDX starts.
 */
public abstract class BaseAssets implements IAssets {
	/**
	 * getInstance returns this field unchanged, so it gives null until the field is assigned.
	 */
	protected static BaseAssets instance;
	/**
	 * ParticleFactory.getInstance fills this field and ParticleFactory.destroy clears it.
	 */
	public static ParticleFactory particleFactory;
	public static int realWidth, realHeight;
	public static BitmapFont fontCommon;
	public static Sound sndButton;
	public static Label.LabelStyle styleCommonTitle, styleQuatroSlabWhite30Out;
	public static Sprite sprPopUpConfirmBg, sprBtnTxtRed, sprBtnTxtGreen, sprPopUpScore, sprBgHudTop;

	protected AssetManager manager;
	/**
	 * Passed unchanged to every font load; a null value leaves the loader's defaults in place.
	 */
	protected BitmapFontLoader.BitmapFontParameter fontParam;
	protected TextureLoader.TextureParameter textureParam;
	protected ObjectMap<String, Label.LabelStyle> labelStyles = new ObjectMap<String, Label.LabelStyle>();
	/** Font name to the asset path it was loaded from. */
	private final ObjectMap<String, String> fontPaths = new ObjectMap<String, String>();
	/**
	 * Null after dispose, so a later getStage builds a fresh stage.
	 */
	private Stage stage;
	/**
	 * The music that resume, pause and the no-argument stop act on.
	 */
	private IMusic lastMusic;

	public BaseAssets() {
		manager = new AssetManager();
	}

	public static BaseAssets getInstance() {
		return instance;
	}

	public AssetManager getManager() {
		return manager;
	}

	/** The one stage every named screen shares, built on first use. */
	public Stage getStage() {
		// Stage builds its own SpriteBatch, so the first call must come after libGDX has started.
		if (stage == null)
			stage = new Stage(makeViewport());
		return stage;
	}

	public TextureLoader.TextureParameter getTextureFilter() {
		return textureParam;
	}

	public String loadFont(String name) {
		return loadFont(GenericBaseAssets.FontDirectory, name);
	}

	/** Queues dir + name + ".fnt" and returns that asset path. */
	public String loadFont(String dir, String name) {
		// For example, dir "fonts/" and name "title" give "fonts/title.fnt".
		String path = dir + name + ".fnt";
		// Loading the same name again overwrites the stored path, so getFont then looks only at
		// the newer path.
		fontPaths.put(name, path);
		manager.load(path, BitmapFont.class, fontParam);
		return path;
	}

	/** Null while the font is not loaded. */
	public BitmapFont getFont(String name) {
		String path = fontPaths.get(name);
		return path != null && manager.isLoaded(path, BitmapFont.class) ? manager.get(path, BitmapFont.class) : null;
	}

	/** Unloads the font once; null or an already unloaded font is ignored. Always returns null. */
	public BitmapFont disposeFont(BitmapFont font) {
		if (font != null) {
			// The manager returns null for an object it does not hold, so a font built outside the
			// manager is left alone.
			String path = manager.getAssetFileName(font);
			if (path != null && manager.isLoaded(path))
				manager.unload(path);
		}
		return null;
	}

	public void clearLabelStyles() {
		labelStyles.clear();
	}

	/** Scales the sprite from a refWidth x refHeight layout to the game's screen size. */
	public static Sprite scaleSprite(Sprite sprite, float refWidth, float refHeight) {
		// Resizes the given sprite in place; for example, a 100-wide sprite with refWidth 800 and
		// screenWidth 1280 becomes 160 wide.
		sprite.setSize(sprite.getWidth() * BaseConfig.screenWidth / refWidth, sprite.getHeight() * BaseConfig.screenHeight / refHeight);
		return sprite;
	}

	/** Scales a copy: rows built from one package sprite each get the same size, not a smaller one. */
	public static Image createScaledImage(Sprite sprite, float refWidth, float refHeight) {
		return new Image(new SpriteDrawable(scaleSprite(new Sprite(sprite), refWidth, refHeight)));
	}

	/** An image covering the whole screen. */
	public static Image createScaledImage(Texture texture) {
		Image image = new Image(texture);
		image.setSize(BaseConfig.screenWidth, BaseConfig.screenHeight);
		return image;
	}

	public static Image createScaledImage(Stage stage, Texture texture) {
		Image image = new Image(texture);
		// Sized to the stage's world, which can differ from BaseConfig's screen size.
		image.setSize(stage.getWidth(), stage.getHeight());
		return image;
	}

	/** A translucent black 1x1 texture to stretch behind popups. */
	public static Texture createTransparentBackground() {
		Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		pixmap.setColor(new Color(0, 0, 0, 0.6f));
		pixmap.fill();
		Texture texture = new Texture(pixmap);
		// The texture already holds the pixels, so the pixmap can be freed straight away.
		pixmap.dispose();
		return texture;
	}

	/** Unloads only what is loaded, so a path may be named twice. */
	public static void unload(AssetManager manager, String path, Class<?> type) {
		if (manager.isLoaded(path, type))
			manager.unload(path);
	}

	public static Viewport makeViewport() {
		// A fixed world of screenWidth x screenHeight units is stretched to the window, and the
		// aspect ratio is not kept.
		return new StretchViewport(BaseConfig.screenWidth, BaseConfig.screenHeight);
	}

	public static void playSound(Sound snd, float volume) {
		GenericBaseAssets.playSound(snd, volume);
	}

	/** Plays music at the given volume, looping or not, and remembers it as the last music. */
	@Override
	public void playMusic(IMusic music, float volume, boolean loop) {
		// Stored before the null check, so passing null also clears the music that playMusic()
		// would resume.
		lastMusic = music;
		if (music == null)
			return;
		// Volume and looping are applied even with sound off, so a later resume plays with these
		// settings.
		music.setVolume(volume);
		music.setLooping(loop);
		if (BaseConfig.isSoundEnabled())
			music.play();
	}

	/** Resumes the last music played. */
	@Override
	public void playMusic() {
		if (lastMusic != null && BaseConfig.isSoundEnabled())
			lastMusic.play();
	}

	@Override
	public void pauseMusic() {
		if (lastMusic != null)
			lastMusic.pause();
	}

	@Override
	public void stopMusic() {
		stopMusic(lastMusic);
	}

	@Override
	public void stopMusic(IMusic music) {
		if (music != null)
			music.stop();
	}

	/** Forgets the last music, so pause and resume of the game leave it alone. */
	@Override
	public void detachLastPlayedMusic() {
		lastMusic = null;
	}

	@Override
	public void disposeMusic(IMusic music) {
		if (music == null)
			return;
		music.stop();
		music.dispose();
		// Forgetting a disposed lastMusic keeps resume and pause away from a freed object.
		if (music == lastMusic)
			lastMusic = null;
	}

	@Override
	public void dispose() {
		if (stage != null)
			stage.dispose();
		stage = null;
		lastMusic = null;
		// Disposes the assets the manager holds; unlike the stage, the manager is not rebuilt
		// here.
		manager.dispose();
	}
}
