/*
 * Loads music through a libGDX AssetManager set up with the project's two loaders and checks three
 * things. Internal and absolute paths both load, a file that does not exist is reported through
 * EventService as MusicLoadingFailed, and MusicLoader hands out and releases the user song it
 * queued. All loads are queued first, and finishLoading then runs them before any assert.
 */
package com.selrotra.media.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.gallenor.HeadlessGdx;
import com.selrotra.events.EventService;
import com.selrotra.events.types.Event;

public class MusicLoadingTest {

	/** Loaders registered as RockHeroAssets.setLoaders does: internal and absolute files load, a missing one is reported. */
	@Test
	public void loadsInternalAndAbsoluteMusicAndReportsMissingOne() throws Exception {
		HeadlessGdx.init();
		AssetManager manager = new AssetManager();
		// Both loaders resolve through InternalFileHandleResolver, yet the absolute paths below
		// are expected to load as well.
		manager.setLoader(Music.class, new ExternalMusicLoader(new InternalFileHandleResolver()));
		manager.setLoader(MyMusic.class, new ExternalMyMusicLoader(new InternalFileHandleResolver(), true));
		List<Event> failures = new ArrayList<Event>();
		// Every MusicLoadingFailed event is collected into failures; the subscription is made
		// before any load is queued.
		EventService.instance().subscribe(MusicLoadingFailed.class, null, failures::add);
		// The folder of the test resources, ending in a slash so that file names can be appended.
		String dir = new File(getClass().getResource("tagged.ogg").toURI()).getParent() + "/";

		manager.load("data/sounds/musicMenu.ogg", Music.class);
		// The user song is queued on the same manager, and after loading getActualSong must return
		// a MusicWrapper.
		MusicLoader.getInstance().loadUserSong(manager, dir + "tagged.ogg", true);
		manager.load(dir + "plain.mp3", MyMusic.class, new ExternalMyMusicLoader.ExternalMyMusicParameter(false, true));
		// Each of the two files that do not exist, one per loader, must raise one
		// MusicLoadingFailed, which gives the count of 2 checked below.
		manager.load(dir + "missing.ogg", Music.class, new ExternalMusicLoader.ExternalMusicParameter(false, true));
		manager.load(dir + "missing.mp3", MyMusic.class, new ExternalMyMusicLoader.ExternalMyMusicParameter(false, true));
		manager.finishLoading();
		// Clearing the subscriptions stops events from later tests landing in this list.
		EventService.instance().clearSubscriptions();

		assertTrue(manager.isLoaded("data/sounds/musicMenu.ogg", Music.class));
		assertTrue(MusicLoader.getInstance().getActualSong() instanceof MusicWrapper);
		assertEquals(1.08f, manager.get(dir + "plain.mp3", MyMusic.class).getDuration(), 0.05f);
		assertEquals(2, failures.size());
		// Disposing MusicLoader is expected to unload the user song from the manager, which the
		// contains check below confirms.
		MusicLoader.getInstance().dispose();
		assertTrue(!manager.contains(dir + "tagged.ogg"));
		manager.dispose();
	}
}
