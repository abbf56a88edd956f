/*
 * Each builder call schedules its own Timer task and returns this for chaining. Tasks that change
 * screens post a runnable to the application thread, while check runs its Runnable on the timer
 * thread. readField reads the current screen's fields by reflection inside a privileged action.
 */
package com.selrotra;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Timer;
import com.selrotra.enums.Screens;

/**
 * Scripted screen driver: each step is scheduled on the libGDX Timer, and the screen changes it
 * makes are posted to the application thread of the game it drives.
 */
public class Testing {
	/**
	 * A command run when its step fires: go to a screen, or go back when screen is null.
	 */
	public static class TestingCommand {
		public static final TestingCommand BACK = new TestingCommand(null);
		public final Screens screen;

		public TestingCommand(Screens screen) {
			this.screen = screen;
		}
	}

	final BaseGame screenManager;

	/**
	 * Drives the running game.
	 */
	public Testing() {
		// Read once, so the Testing object keeps whatever getInstance returned when it was built.
		screenManager = BaseGame.getInstance();
	}

	/**
	 * Switches to screen after delay seconds.
	 */
	public Testing changeScreen(Screens screen, float delay) {
		// Every delay counts from its own call: changeScreen(a, 1).changeScreen(b, 2) fires at 1
		// and 2 seconds, not at 1 and 3.
		Timer.schedule(new ScreenChangeTask(this, screen), delay);
		return this;
	}

	public Testing command(TestingCommand command, float delay) {
		Timer.schedule(new TestingCommandTask(this, command), delay);
		return this;
	}

	/**
	 * Runs check on the timer thread after delay seconds, e.g. to read fields of the screen.
	 */
	public Testing check(Runnable check, float delay) {
		Timer.schedule(new RunnableTask(this, check), delay);
		return this;
	}

	void runCommand(TestingCommand command) {
		// A null screen means going back.
		Gdx.app.postRunnable(command.screen == null ? new BackScreenRunnable(this) : new ScreenSetRunnable(this, command.screen));
	}

	/**
	 * The value of a field declared by the current screen's class or one of its superclasses,
	 * private ones included.
	 */
	public Object readField(String fieldName) throws Exception {
		try {
			return AccessController.doPrivileged(new FieldReadAction(this, screenManager.refToScreenActual, fieldName));
		} catch (PrivilegedActionException e) {
			// Rethrows the exception the field read threw, unwrapped.
			throw e.getException();
		}
	}
}
