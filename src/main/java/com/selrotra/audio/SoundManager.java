/*
 * Singleton that plays Sounds at its volume while enabled and owns a 20-entry LruCache of Sounds
 * keyed by string. It registers itself as the cache's eviction listener, so a Sound pushed out of
 * the cache is disposed at once. dispose stops and disposes every cached Sound and clears the
 * instance, so getInstance then builds a new manager.
 */
package com.selrotra.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;

public class SoundManager implements LruCache.EvictionListener<String, Sound>, Disposable {
    //region Fields
    private static SoundManager instance = null;
    private float volume = 1f;
    private boolean enabled = true;
    private final LruCache<String, Sound> sounds = new LruCache<String, Sound>(20);
    //endregion

    //region Constructor
    private SoundManager() {
        // Registered in the constructor, so every eviction from the first insertion onward
        // disposes the dropped Sound.
        sounds.setEvictionListener(this);
    }
    //endregion

    //region Public methods

    public static SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }


    @Override
    public void onEvicted(String key, Sound value) {
        Gdx.app.log(getClass().getName(), "Disposing sound: " + key);
        // After this the Sound is no longer usable; it has already left the cache, so dispose
        // later will not see it again.
        value.dispose();
    }



    @Override
    public void dispose() {
        Gdx.app.log(getClass().getName(), "Disposing sound manager");
        for (Sound sound : sounds.getValues()) {
            sound.stop();
            sound.dispose();
        }
        instance = null;
    }

    public void play(Sound sound) {
        if (isEnabled()) {
            // Plays at the volume field's starting value of 1f; nothing in this class changes it.
            sound.play(this.volume);
        }
    }


}
