/*
 * Plays press feedback on an actor: a click sound, a 0.1 s shrink and a 0.1 s restore around its
 * centre, then an optional callback. Nothing happens while the game is not running, or within 100
 * ms of the last accepted press on any actor, since the timestamp is static.
 */
package com.selrotra.game.windows.elements;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.Align;
import com.selrotra.BaseAssets;
import com.selrotra.BaseConfig;
import com.selrotra.BaseGame;

public class ScaleButtonAction {
	private static long lastClickTime;
	public static void scaleAndPlaySound(Sound sound,Actor actor,Runnable runnable){
		scaleAndPlaySound(1, 0.9f, sound, actor, runnable);
	}
	public static void scaleAndPlaySound(float scaleNormal, float scalePress, Sound sound, final Actor actor, Runnable runnable){
		if(!BaseGame.getInstance().isRunning()){
			return;
		}
		long now = System.currentTimeMillis();
		if (now - lastClickTime < 100) {
			return; // Ignorar clicks muy rápidos
		}
		lastClickTime = now;
		// An actor that is still animating is skipped, though the timestamp above has already been
		// updated.
		if(actor.getActions().size<=0){
			// A Button is a Group, and a Group only draws scaled while transform is on.
			if(actor instanceof Button){
				((Button)actor).setTransform(true);
			}
			BaseAssets.playSound(sound, BaseConfig.soundsVolume);
			actor.setOrigin(Align.center);
			actor.addAction(Actions.sequence(
					Actions.scaleTo(scalePress,scalePress,0.1f), Actions.scaleTo(scaleNormal,scaleNormal,0.1f),
					(runnable!=null && BaseGame.getInstance().isRunning())?Actions.run(runnable):Actions.sequence()));
		}
	}
}
