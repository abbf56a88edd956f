/*
 * Builds a settings screen on a libGDX stage with a background, a centred popup, a title, three
 * checkbox rows (sound, graphics quality, vibration), a skin picker and a back button. Each
 * checkbox starts from the current BaseConfig value. Its click listener plays the button sound,
 * writes the new value back to BaseConfig and records it through setBooleanSetting. All layout is
 * computed once in the constructor from BaseConfig screen size and the popup's bounds, so the
 * popup must be positioned before the widgets placed relative to it. The touch overrides forward
 * raw input to the stage so these listeners fire.
 */
package com.gallenor.screens.rockhero2;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.gallenor.RockHeroAssets;
import com.gallenor.game.windows.elements.ActionButton;
import com.gallenor.screens.rockhero.SkinSelection;
import com.gallenor.game.windows.elements.RockHeroScreenHandler;
import com.selrotra.BaseAssets;
import com.selrotra.BaseConfig;
import com.selrotra.BaseGame;
import com.selrotra.enums.enumBooleanSettings;
import com.selrotra.enums.enumGraphicQuality;
import com.selrotra.lang.LanguageManager;
import com.selrotra.media.music.IMusic;
import com.selrotra.media.music.MusicWrapper;
import com.selrotra.resources.ResourcePackage;
import com.selrotra.resources.Resources;
import com.selrotra.scene2d.GroupImage;

public class Settings extends RockHeroScreenHandler {

	/**
	 * Resolved at field initialisation, before the constructor body runs, because the music field
	 * and every widget style below read from this package.
	 */
	private ResourcePackage settingsPackage = Resources.getInstance()
			.getPackage("SettingsPackage");
	/**
	 * Wrapped so the asset manager's playMusic and stopMusic can control it; this is the track the
	 * sound checkbox starts and stops.
	 */
	IMusic music = new MusicWrapper(settingsPackage.get("music",
			Music.class));
	final BaseGame game = BaseGame.instance;
	private final GroupImage background;
	private final Image popup;
	private Label soundLabel;
	final ImageButton soundCheckbox;
	private Label effectsLabel;
	final ImageButton graphicsCheckbox;
	private Label vibrationLabel;
	final ImageButton vibrationCheckbox;
	private Label skinLabel;
	private SkinSelection skinSelection;
	private final ImageButton backButton;

	public Settings(boolean withTransitions) {
		super("Settings", withTransitions);

		game.activityHandler.showBanner(false);

		background = new GroupImage();
		background.addActor(BaseAssets.createScaledImage(RockHeroAssets.getInstance().getManager().get(
				RockHeroAssets.PathBgMenues, Texture.class)));
		stage.addActor(background);

		Sprite sprite = settingsPackage.get("settingsPopUp", Sprite.class);
		popup = new Image(sprite);
		// Centres the popup using its scaled size; e.g. screen width 800 and popup width 400 at
		// scale 1 give x = (800 - 400) * 0.5 = 200.
		popup.setPosition((BaseConfig.screenWidth - popup.getWidth()
				* popup.getScaleX()) * 0.5f, BaseConfig.screenHeight / 2
				- popup.getHeight() * popup.getScaleY() / 2);
		stage.addActor(popup);

		Label.LabelStyle style = settingsPackage.get("settingsItemStyle",
				Label.LabelStyle.class);
		LanguageManager languageManager = LanguageManager.getInstance();

		Label label = new Label(languageManager.getString("settings-title"),
				settingsPackage.get("settingsTitleStyle",
						Label.LabelStyle.class));
		// Centres the title horizontally over the popup using the unscaled popup width.
		label.setX(popup.getX() + popup.getWidth() / 2 - label.getWidth() / 2);
		// Top-aligns the title: its bottom sits one label height below the popup's top edge.
		label.setY(popup.getY() + (popup.getHeight() - label.getHeight()));
		stage.addActor(label);

		// Shared left edge for all row labels, 10% of the popup width in from its left side.
		float labelX = popup.getX() + popup.getWidth() * 0.1f;
		// sound config
		soundLabel = new Label(languageManager.getString("sound"), style);
		soundLabel.setX(labelX);
		// Rows are placed at fixed fractions of screen height (0.66, 0.54, 0.42, 0.32), each
		// checkbox sitting 0.015 of the height below its label.
		soundLabel.setY(BaseConfig.screenHeight * 0.66f);
		stage.addActor(soundLabel);

		soundCheckbox = new ImageButton(settingsPackage.get("checkboxStyle",
				ImageButton.ImageButtonStyle.class));
		soundCheckbox.setPosition(popup.getX() + popup.getWidth() * 0.60f,
				BaseConfig.screenHeight * 0.645f);
		// Reflects the stored sound setting so the box opens in the current state.
		soundCheckbox.setChecked(BaseConfig.isSoundEnabled());
		soundCheckbox.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				RockHeroAssets.playSound(RockHeroAssets.getInstance().getSndButton(), BaseConfig.soundsVolume);
				// The button's own toggle listener was added when the button was built, so
				// isChecked here already holds the new state.
				BaseConfig.setSound(soundCheckbox.isChecked());
				BaseConfig.setBooleanSetting(enumBooleanSettings.SOUND, BaseConfig.isSoundEnabled());
				// Turning sound off stops the settings music; turning it on restarts it looping at
				// volume 0.5.
				if (!BaseConfig.isSoundEnabled())
					game.getAssets().stopMusic(music);
				else
					game.getAssets().playMusic(music, 0.5f, true);
				super.clicked(event, x, y);
			}
		});
		stage.addActor(soundCheckbox);

		// effect config
		effectsLabel = new Label(languageManager.getString("effects"), style);
		effectsLabel.setX(labelX);
		effectsLabel.setY(BaseConfig.screenHeight * 0.54f);
		stage.addActor(effectsLabel);

		graphicsCheckbox = new ImageButton(settingsPackage.get(
				"checkboxStyle", ImageButton.ImageButtonStyle.class));
		graphicsCheckbox.setPosition(soundCheckbox.getX(),
				BaseConfig.screenHeight * 0.525f);
		// Checked only for HIGH; any other quality shows the box unchecked.
		graphicsCheckbox.setChecked(BaseConfig.graphicsConf == enumGraphicQuality.HIGH);
		graphicsCheckbox.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				RockHeroAssets.playSound(RockHeroAssets.getInstance().getSndButton(), BaseConfig.soundsVolume);
				if (graphicsCheckbox.isChecked())
					game.setGraphicsSettings(enumGraphicQuality.HIGH);
				else
					game.setGraphicsSettings(enumGraphicQuality.LOW);
				// The stored flag is inverted: LOW_GRAPHICS is true when the box is unchecked.
				BaseConfig.setBooleanSetting(
						enumBooleanSettings.LOW_GRAPHICS, !graphicsCheckbox.isChecked());
				super.clicked(event, x, y);
			}
		});
		stage.addActor(graphicsCheckbox);

		// vibration config
		vibrationLabel = new Label(languageManager.getString("vibration"), style);
		vibrationLabel.setX(labelX);
		vibrationLabel.setY(BaseConfig.screenHeight * 0.42f);
		stage.addActor(vibrationLabel);

		vibrationCheckbox = new ImageButton(settingsPackage.get(
				"checkboxStyle", ImageButton.ImageButtonStyle.class));
		vibrationCheckbox.setPosition(graphicsCheckbox.getX(),
				BaseConfig.screenHeight * 0.405f);
		// Initial state comes straight from the public BaseConfig.vibrate field, which the
		// listener below also overwrites.
		vibrationCheckbox.setChecked(BaseConfig.vibrate);
		vibrationCheckbox.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				RockHeroAssets.playSound(RockHeroAssets.getInstance().getSndButton(), BaseConfig.soundsVolume);
				BaseConfig.vibrate = vibrationCheckbox.isChecked();
				BaseConfig.setBooleanSetting(enumBooleanSettings.VIBRATE,
						BaseConfig.vibrate);
				super.clicked(event, x, y);
			}
		});
		stage.addActor(vibrationCheckbox);

		skinLabel = new Label(languageManager.getString("skin"), style);
		skinLabel.setX(labelX);
		skinLabel.setY(BaseConfig.screenHeight * 0.32f);
		stage.addActor(skinLabel);

		skinSelection = new SkinSelection(settingsPackage.get(
				"btn-select-left", Sprite.class), settingsPackage.get(
				"btn-select-right", Sprite.class), settingsPackage.get(
				"skinPreviews", SpriteDrawable[].class), 0.45f);

		// Centred horizontally on screen rather than on the popup, at 22% of screen height.
		skinSelection.setPosition(
				(BaseConfig.screenWidth - skinSelection.getWidth()) * 0.5f,
				BaseConfig.screenHeight * 0.22f);
		stage.addActor(skinSelection);

		Sprite backSprite = settingsPackage.get("btnBack", Sprite.class);
		// Mirrored horizontally before being wrapped in the button's drawable.
		backSprite.flip(true, false);
		backButton = new ActionButton(new SpriteDrawable(backSprite), new Runnable() {
			@Override
			public void run() {
				// Leaves this screen through the game's back navigation.
				game.BackScreen();
			}
		});
		// Centres the back button on the popup's bottom edge, so half of it hangs below the popup.
		backButton.setPosition(popup.getX() + popup.getWidth() / 2
				- backButton.getWidth() / 2, popup.getY() - backButton.getHeight() / 2);
		stage.addActor(backButton);
	}

	/**
	 * Forwards touches to the stage; the returned flag tells the caller whether an actor handled
	 * the event.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return stage.touchDown(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return stage.touchDragged(screenX, screenY, pointer);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return stage.touchUp(screenX, screenY, pointer, button);
	}
}
