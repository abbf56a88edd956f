/*
 * Brings up libGDX's headless backend for tests and puts a Mockito mock in Gdx.gl whose
 * object-creation calls return handle 1 and whose compile and link queries report success, so
 * shaders, textures and framebuffers can be set up without a GPU. init shares one application
 * across tests, while start builds one around a given listener. The backend's own loop never
 * renders, so frames drives render on the caller's thread, and tap hands a touchDown and touchUp
 * straight to an actor's listeners.
 */
package com.gallenor;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/** Test support: a headless libGDX with a mocked GL20 that lets SpriteBatch, Stage, Texture and BitmapFont work. */
public final class HeadlessGdx {

	private HeadlessGdx() {
	}

	/** Starts libGDX headless once (with an empty listener) and installs the mocked GL. */
	public static synchronized void init() {
		// Only a call that finds Gdx.app null starts an application; later calls reuse the one
		// already running.
		if (Gdx.app == null) {
			start(new ApplicationAdapter() {
			});
		}
	}

	/** Starts libGDX headless around the given listener; its render() then runs on the headless loop thread. */
	public static HeadlessApplication start(ApplicationListener listener) {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// A negative rate leaves every frame to the test, through frames or the tests' own loops.
		config.updatesPerSecond = -1;
		HeadlessApplication app = new HeadlessApplication(listener, config);
		// Assigned after the backend is constructed, so the mock is what Gdx.gl and Gdx.gl20 both
		// hold when start returns.
		Gdx.gl = Gdx.gl20 = mockGL();
		return app;
	}

	/**
	 * Runs n frames of the listener on the calling thread, as the backend's loop would: posted
	 * runnables first, then render. The headless loop itself renders nothing (updatesPerSecond -1).
	 */
	public static void frames(ApplicationListener listener, int n) {
		for (int i = 0; i < n; i++) {
			((HeadlessApplication) Gdx.app).executeRunnables();
			listener.render();
		}
	}

	/** A finger down and up at the given share of the actor's width. */
	public static void tap(Actor actor, float across) throws InterruptedException {
		// Button presses closer than 100 ms are dropped as one (ScaleButtonAction).
		Thread.sleep(110);
		// Local point at across times the width and half the height, turned into stage
		// coordinates; with a width of 200 and across 0.3, local x is 60.
		Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() * across, actor.getHeight() * 0.5f));
		for (InputEvent.Type type : new InputEvent.Type[] { InputEvent.Type.touchDown, InputEvent.Type.touchUp }) {
			InputEvent event = new InputEvent();
			event.setType(type);
			event.setStage(actor.getStage());
			event.setStageX(p.x);
			event.setStageY(p.y);
			event.setPointer(0);
			event.setButton(0);
			// fire delivers to the actor's and its ancestors' listeners with no Stage hit test, so
			// another actor lying on top cannot take the touch.
			actor.fire(event);
		}
	}

	public static GL20 mockGL() {
		GL20 gl = mock(GL20.class);
		// Each create and gen call returns 1, a nonzero handle, since 0 is GL's value for no
		// object.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		when(gl.glGenBuffer()).thenReturn(1);
		when(gl.glGenTexture()).thenReturn(1);
		when(gl.glGenFramebuffer()).thenReturn(1);
		doAnswer(inv -> {
			int pname = inv.getArgument(1);
			IntBuffer out = inv.getArgument(2);
			// Compile and link status read 1; any other parameter, such as the info-log length,
			// reads 0.
			out.put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
			return null;
		}).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
		doAnswer(inv -> {
			int pname = inv.getArgument(1);
			IntBuffer out = inv.getArgument(2);
			out.put(0, pname == GL20.GL_LINK_STATUS ? 1 : 0);
			return null;
		}).when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
		// Only GL_VERSION is answered; every other glGetString gets Mockito's default of null.
		when(gl.glGetString(eq(GL20.GL_VERSION))).thenReturn("2.0");
		return gl;
	}
}
