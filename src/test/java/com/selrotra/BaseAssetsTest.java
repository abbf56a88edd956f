/*
 * Checks BaseAssets and ParticleFactory on the headless backend. Fonts are found by name and
 * unloaded through the AssetManager. Music calls act on the last IMusic played, and particle
 * effects are loaded per atlas path, pooled and tinted. The font and music tests use the
 * RockHeroAssets singleton, while the particle test resets ParticleFactory and gives it an
 * AssetManager of its own.
 */
package com.selrotra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.gallenor.HeadlessGdx;
import com.gallenor.RockHeroAssets;
import com.selrotra.engine.ParticleActor;
import com.selrotra.media.music.IMusic;

public class BaseAssetsTest {

	@Test
	public void fontsAreFoundByNameAndUnloadedOnce() {
		HeadlessGdx.init();
		BaseAssets assets = RockHeroAssets.getInstance();
		// loadFont only queues the font at a path built with the 480 folder, so getFont returns
		// null until the manager has finished that asset.
		String path = assets.loadFont("titleFont");
		assertEquals("data/fonts/480/titleFont.fnt", path);
		assertNull(assets.getFont("titleFont"));
		assets.getManager().finishLoadingAsset(path);
		BitmapFont font = assets.getFont("titleFont");
		assertNotNull(font);
		// disposeFont returns null every time, including a second call on the same font and a call
		// with null, and it leaves the path unloaded.
		assertNull(assets.disposeFont(font));
		assertNull(assets.disposeFont(font));
		assertNull(assets.disposeFont(null));
		assertFalse(assets.getManager().isLoaded(path));
		assertNull(assets.getFont("titleFont"));
	}

	@Test
	public void musicControlActsOnTheLastMusicPlayed() {
		HeadlessGdx.init();
		BaseAssets assets = RockHeroAssets.getInstance();
		IMusic music = mock(IMusic.class);
		BaseConfig.setSound(true);
		// With sound on, playMusic sets the volume and looping, then plays. playMusic() with no
		// arguments resumes the same music, which makes two plays.
		assets.playMusic(music, 0.5f, true);
		verify(music).setVolume(0.5f);
		verify(music).setLooping(true);
		assets.pauseMusic();
		assets.playMusic();
		verify(music).pause();
		verify(music, times(2)).play();
		// After detaching, stopMusic no longer reaches the mock, so stop is never called.
		assets.detachLastPlayedMusic();
		assets.stopMusic();
		verify(music, never()).stop();
		// With sound off, playMusic does not play, and the count stays at 2.
		BaseConfig.setSound(false);
		assets.playMusic(music, 0.5f, true);
		verify(music, times(2)).play();
	}

	@Test
	public void particlesArePooledPerPathAndTinted() {
		HeadlessGdx.init();
		// destroy resets the singleton so that it is initialized against this test's manager.
		ParticleFactory.destroy();
		AssetManager manager = new AssetManager();
		ParticleFactory factory = ParticleFactory.getInstance();
		factory.initialize(manager, GenericBaseAssets.ParticleEffectDirectory, GenericBaseAssets.PathAtlasGame, GenericBaseAssets.PathAtlasMenu, GenericBaseAssets.PathAtlasLoading);
		// Only particleFire is added to the menu list, so particleRay is never loaded and
		// createParticle gives a DummyParticleEffect for it.
		factory.getParticlesMenu().add(factory.particleFire);
		factory.loadParticles(GenericBaseAssets.PathAtlasMenu, factory.getParticlesMenu());
		manager.finishLoading();
		ParticleEffect fire = factory.createParticle(factory.particleFire);
		assertTrue(fire.getEmitters().size > 0);
		// A freed effect is handed out again by the next createParticle for the same path.
		factory.freeParticle(fire, factory.particleFire);
		assertSame(fire, factory.createParticle(factory.particleFire));
		assertTrue(factory.createParticle(factory.particleRay) instanceof DummyParticleEffect);
		ParticleActor actor = factory.createParticleActor(factory.particleFire);
		// Red becomes the first emitter's tint, (1, 0, 0).
		actor.setColor(Color.RED);
		assertArrayEquals(new float[] { 1, 0, 0 }, actor.getEffect().getEmitters().first().getTint().getColors(), 0);
		// After unloading, the path is no longer loaded, and creating from it gives a
		// DummyParticleEffect again.
		factory.unloadParticlesMenu();
		assertFalse(manager.isLoaded(factory.particleFire));
		assertTrue(factory.createParticle(factory.particleFire) instanceof DummyParticleEffect);
		ParticleFactory.destroy();
		manager.dispose();
	}
}
