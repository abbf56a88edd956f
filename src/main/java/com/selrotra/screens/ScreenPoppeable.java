/*
 * Abstract screen that lays a modal popup over its stage. A show call adds a full-stage
 * translucent image, sets isPopUp, builds either a confirm popup or an info popup, adds it above
 * the image and scales it to 1 over 0.1 seconds. While isPopUp is set, further show calls are
 * ignored, and escape, back or screen exit close the popup instead of leaving the screen. With no
 * popup open, those same triggers call BaseGame's back navigation. hidePopup clears the flag and
 * removes both the popup and the overlay image.
 */
package com.selrotra.screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrotra.BaseAssets;
import com.selrotra.BaseGame;
import com.selrotra.screens.popup.PopUpConfirm;
import com.selrotra.screens.popup.Poppeable;
import com.selrotra.screens.popup.SimplePopup;

/**
 * Una pantalla que puede mostrar popups
 * 
 *
 */
public abstract class ScreenPoppeable extends ScreenHandler implements Poppeable {
	/**
	 * Backdrop image sized to the stage once, at construction; it is added beneath each popup and
	 * removed in hidePopup.
	 */
	protected Image transp;
	/**
	 * True from a show call until hidePopup, so only one popup is on the stage at a time.
	 */
	protected boolean isPopUp;
	/**
	 * Last popup shown; show calls replace it, but hidePopup does not clear it.
	 */
	protected SimplePopup popup;
	/**
	 * Button sound given to confirm popups; info popups use BaseAssets.sndButton instead.
	 */
	protected Sound sndButton;

	public ScreenPoppeable(){
		super();
	}
	
	/**
	 * Construye una pantalla que puede mostrar popups
	 * @param name nombre de la pantalla
	 * @param background fondo transparente
	 * @param drawStars indicador que se pasa al constructor completo
	 * @param sndButton sonido de los botones
	 */
	public ScreenPoppeable(String name, Sprite background, boolean drawStars, Sound sndButton) {
		// Delegates with scalableBack set to false.
		this(name, background, false, drawStars, sndButton);
	}

	public ScreenPoppeable(String name, Sprite background, boolean scalableBack,boolean drawStars, Sound sndButton) {
		super(name);

		transp = new Image(background);
		transp.setSize(stage.getWidth(), stage.getHeight());

		this.sndButton=sndButton;
	}


	@Override
	public void onScreenExit() {
		if (isPopUp) {
			hidePopup();
		} else {
            // Only reached with no popup open, so one exit closes a popup and the next one leaves
            // the screen.
            BaseGame.instance.BackScreen();
		}
	}

	@Override
	public boolean keyUp(int keycode) {
		// Returns true only when a popup was closed; after navigating back it returns false, so
		// the key event still reaches other processors.
		if (Input.Keys.ESCAPE == keycode || Input.Keys.BACK == keycode) {
			if (isPopUp) {
				hidePopup();
				return true;
			} else {
				BaseGame.instance.BackScreen();
			}
		}

		return false;
	}

	@Override
	public void hidePopup() {
		isPopUp = false;
		if (popup != null) {
			popup.remove();
			if (popup.hasConfirm()) {

			}
		}

		// Runs even when popup is null; removing an actor that has no parent does nothing in
		// scene2d.
		transp.remove();
	}

	@Override
	public void showPopUp(String msg,int typePopup) {
		if (isPopUp) {
			return;
		}

		// The overlay goes in before the popup because stage children draw in insertion order,
		// which puts the popup on top.
		stage.addActor(transp);
		isPopUp = true;

		popup=new PopUpConfirm(this,msg, typePopup, BaseAssets.fontCommon, BaseAssets.fontCommon, BaseAssets.sprPopUpConfirmBg,
                BaseAssets.sprBtnTxtRed, BaseAssets.sprBtnTxtGreen, sndButton);
		stage.addActor(popup);
		popup.addAction(Actions.scaleTo(1, 1, 0.1f));
	}
	
	/**
	 * Same guard and ordering as showPopUp, but builds a message-type SimplePopup with the shared
	 * button sound.
	 */
	public void showPopUpInfo(String msg) {
		if (isPopUp)
			return;

		stage.addActor(transp);
		isPopUp = true;

		popup=new SimplePopup(this, msg, false, SimplePopup.TYPE_MESSAGE, true, 
				BaseAssets.fontCommon, BaseAssets.fontCommon,BaseAssets.sprPopUpConfirmBg,
                BaseAssets.sprBtnTxtRed, BaseAssets.sprBtnTxtGreen, BaseAssets.sndButton  );
		stage.addActor(popup);
		popup.addAction(Actions.scaleTo(1, 1, 0.1f));
	}


}
