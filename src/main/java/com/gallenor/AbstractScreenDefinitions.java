/*
 * Registry that maps each Screens value to a ScreenHandler class and an optional resource plan.
 * Subclasses fill it through register, and Instantiate builds a screen from it by reflection.
 */
package com.gallenor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrotra.enums.Screens;
import com.selrotra.resources.ResourcePackagePlan;
import com.selrotra.screens.ScreenHandler;

import java.lang.reflect.InvocationTargetException;

/**
 * The screen class and resource plan of each Screens value. Screens are built by reflection; a
 * failed build returns null and keeps its error, so the game can retry.
 */
public abstract class AbstractScreenDefinitions {
	private final ObjectMap<Screens, Class<? extends ScreenHandler>> screens = new ObjectMap<Screens, Class<? extends ScreenHandler>>();
	private final ObjectMap<Screens, ResourcePackagePlan> plans = new ObjectMap<Screens, ResourcePackagePlan>();
	private String lastErrorMessage;

	protected AbstractScreenDefinitions() {
	}

	/** A screen without a plan (the loading screen) gets no plan entry. */
	protected void register(Screens screen, Class<? extends ScreenHandler> type, ResourcePackagePlan plan) {
		// Registering a screen again replaces its class. A later register with a null plan leaves
		// any earlier plan entry in place.
		screens.put(screen, type);
		if (plan != null)
			plans.put(screen, plan);
	}

	public ScreenHandler Instantiate(Screens screen, Class<?>[] paramTypes, Object[] args) {
		try {
			Class<? extends ScreenHandler> type = screens.get(screen);
			if (type == null)
				throw new IllegalArgumentException("No screen registered for " + screen);
			// getConstructor needs a public constructor whose parameter types match paramTypes
			// exactly; a mismatch throws NoSuchMethodException, which lands in the catch.
			return type.getConstructor(paramTypes).newInstance(args);
		} catch (Exception e) {
			// A constructor that throws arrives wrapped in InvocationTargetException, so the cause
			// is unwrapped and logged, giving the screen's own error rather than the wrapper.
			Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
			// Only a later failure overwrites this message; a successful build leaves the previous
			// one in place.
			lastErrorMessage = screen + ": " + cause;
			Gdx.app.error("ScreenDefinitions", "Failed to build screen " + lastErrorMessage, cause);
			return null;
		}
	}

	public String getLastErrorMessage() {
		return lastErrorMessage;
	}

	public ObjectMap<Screens, Class<? extends ScreenHandler>> getScreens() {
		return screens;
	}

	public ObjectMap<Screens, ResourcePackagePlan> getScreenPlans() {
		return plans;
	}
}
