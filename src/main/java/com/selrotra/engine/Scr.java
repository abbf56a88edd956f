/*
 * Converts positions and sizes laid out for a fixed 1920x1152 virtual screen into real screen
 * pixels. Each axis is scaled by the ratio of the real size from BaseConfig to the virtual size.
 */
package com.selrotra.engine;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrotra.BaseConfig;

public class Scr {
	private static float virtualWidth = 1920;
	private static float virtualHeight = 1152;
	/**
	 * Copied from BaseConfig once, when the class is initialized; a later change in BaseConfig is
	 * only seen if these public fields are reassigned.
	 */
	public static float realWidth = BaseConfig.screenWidth;
	public static float realHeigth = BaseConfig.screenHeight;
	/**
	 * Per instance, and computed when an instance is constructed; the static methods do not read
	 * it.
	 */
	float aspectRatio = realWidth / realHeigth;

	public static float getVirtualWidth() {
		return virtualWidth;
	}

	public static float getVirtualHeigth() {
		return virtualHeight;
	}

	public static float getX(float x) {
		// Example: with a real width of 960, virtual x 480 maps to 960 * (480 / 1920) = 240.
		return realWidth * (x / virtualWidth);
	}

	public static float getY(float y) {
		return realHeigth * (y / virtualHeight);
	}

	public static void setPosition(Actor actor, float x, float y) {
		actor.setPosition(getX(x), getY(y));
	}

	public static void setPosition(Actor actor, Vector2 position) {
		actor.setPosition(getX(position.x), getY(position.y));
	}

	public static float getRelationWidth() {
		return realWidth / virtualWidth;
	}

	public static float getRelationHeigth() {
		return realHeigth / virtualHeight;
	}

	/**
	 * @return a vector2 con la relación x,y de la pantalla
	 */
	public static Vector2 getRelation() {
		return new Vector2(Scr.getRelationWidth(), Scr.getRelationHeigth());
	}

	/**
	 * Setea las dimensiones de un actor
	 * 
	 * @param actor
	 */
	public static void setDimensions(Actor actor) {
		// Scales the actor's current size, so a second call scales it again; call it once, on a
		// size given in virtual units.
		actor.setSize(actor.getWidth() * Scr.getRelationWidth(),
				actor.getHeight() * Scr.getRelationHeigth());
	}

}
