/*
 * A lazily created singleton that holds the rate popups' shared state. isLoaded turns true only
 * when load is called and set follows it, and dispose clears both. playButtonSound does nothing
 * until a sound is set.
 */
package com.selrotra.rate;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.selrotra.IAssets;

/**
 * Keeps what the rate popups share: the asset manager their assets come from, whether they are
 * ready, and the click sound their buttons play.
 */
public class PopupManager {
	private static PopupManager instance;
	private AssetManager manager;
	private IAssets assets;
	private boolean loaded;
	private Sound buttonSound;
	private float buttonVolume = 1f;

	public static PopupManager getInstance() {
		if (instance == null) instance = new PopupManager();
		return instance;
	}

	public void setAssetManager(AssetManager manager) {
		this.manager = manager;
	}

	/** The popups draw with the game's assets; they are ready once set() has run. */
	public void load(IAssets assets) {
		this.assets = assets;
	}

	public void set() {
		// Calling set before load leaves loaded false.
		loaded = assets != null;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void dispose() {
		loaded = false;
		assets = null;
	}

	public void setButtonTouchedSound(Sound sound) {
		buttonSound = sound;
	}

	public void setButtonTouchedVolume(float volume) {
		buttonVolume = volume;
	}

	public void playButtonSound() {
		if (buttonSound != null) buttonSound.play(buttonVolume);
	}
}
