/*
 * Shows the timing grade of the latest hit as an image above a running combo-hit counter. The
 * constructor loads one image per enumComboLbl grade and a top and bottom padding for each.
 * setTiming swaps that grade's image into child slot 0 and applies its padding to a spacer table
 * between image and counter. It then starts a bounce on the group and a show-then-fade on the
 * image. setComboHits updates the counter and shows it only from 3 hits up. fadeOutComboHits fades
 * the counter, and the next setTiming restores its opacity.
 */
package com.selrotra.game;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.selrotra.BaseConfig;
import com.selrotra.VerticalGroupNG;
import com.selrotra.enums.enumComboLbl;
import com.selrotra.resources.ResourcePackage;
import com.selrotra.resources.Resources;

public class Combo extends VerticalGroupNG {

	/**
	 * Indexed by enumComboLbl ordinal, like imgTiming and topPadding; the value becomes the spacer
	 * table's bottom padding while that grade is shown.
	 */
	private float[] bottomPadding;
	private final float[] topPadding;
	public Image[] imgTiming;
	public Image background;
	/**
	 * Ordinal of the grade last passed to setTiming.
	 */
	public int actualLabel;
	private Label comboLabel;
	private int comboHits;
	/**
	 * Empty spacer between the grade image and the counter; only its padding changes, per grade,
	 * to shift the two apart.
	 */
	private final Table paddingTable;

	int counter = 0;

	public Combo() {
		// 1) Estilo de c/u de las imágenes
		ResourcePackage gamePackage = Resources.getInstance().getPackage("GamePackage");
		space(-40);

		// 2) Alinear combo a la izquierda
		setBounds(BaseConfig.screenWidth * -.12f, BaseConfig.screenHeight * .9f, (BaseConfig.screenWidth * .71f), 50);
		// The origin sits at the centre, so the scale actions in setTiming grow and shrink the
		// group around its middle. Example on a 1920x1080 screen: the bounds above give x -230.4,
		// y 972, width 1363.2 and height 50, so the origin is (681.6, 25).
		setOrigin(getWidth() / 2, getHeight() / 2);
		// 3) Array de imágenes de los timings
		imgTiming = new Image[enumComboLbl.values().length];

		// Each image goes in at its grade's ordinal, so the enum order and this array must agree.
		imgTiming[enumComboLbl.MISS.ordinal()] = new Image(new SpriteDrawable(
				gamePackage.get("lblMiss", Sprite.class)));

		imgTiming[enumComboLbl.BAD.ordinal()] = new Image(new SpriteDrawable(
				gamePackage.get("lblBad", Sprite.class)));

		imgTiming[enumComboLbl.GOOD.ordinal()] = new Image(new SpriteDrawable(
				gamePackage.get("lblGood", Sprite.class)));
		// Only GOOD is enlarged, to 110% of its sprite size.
		imgTiming[enumComboLbl.GOOD.ordinal()].setSize(imgTiming[enumComboLbl.GOOD.ordinal()].getWidth() * 1.1f,
				imgTiming[enumComboLbl.GOOD.ordinal()].getHeight() * 1.1f);
		imgTiming[enumComboLbl.PERFECT.ordinal()] = new Image(new SpriteDrawable(
				gamePackage.get("lblPerfect", Sprite.class)));

		// 3c) Padding-top y bottom de las imágenes para centrarlas
		bottomPadding = new float[imgTiming.length];
		// Example: GOOD pairs bottom 65 with top 5, giving the spacer 70 units of padding, while
		// MISS gets only 24.
		bottomPadding[enumComboLbl.MISS.ordinal()] = 24;
		bottomPadding[enumComboLbl.BAD.ordinal()] = 34;
		bottomPadding[enumComboLbl.GOOD.ordinal()] = 65;
		bottomPadding[enumComboLbl.PERFECT.ordinal()] = 56;

		topPadding = new float[imgTiming.length];
		topPadding[enumComboLbl.MISS.ordinal()] = 0;
		topPadding[enumComboLbl.BAD.ordinal()] = 5;
		topPadding[enumComboLbl.GOOD.ordinal()] = 5;
		topPadding[enumComboLbl.PERFECT.ordinal()] = 14;

		// 3d) Ocultar todas las imágenes
		hideTimings();

		// 3e) Agregar el default
		addActor(imgTiming[0]);

		// 4) Inicializar etiqueta del combo
		comboLabel = new Label("", gamePackage.get("styleComboHits", Label.LabelStyle.class));

		// Child order is grade image at index 0, then spacer, then counter; setTiming relies on
		// index 0 holding the grade image.
		paddingTable = new Table();
		addActor(paddingTable);
		// 5) Añadir la etiqueta del combo
		addActor(comboLabel);

	}

	/**
	 * Oculta todos los timings
	 */
	private void hideTimings() {
		// Covers indexes 0 to 3 only, so it expects exactly four grades.
		imgTiming[0].setVisible(false);
		imgTiming[1].setVisible(false);
		imgTiming[2].setVisible(false);
		imgTiming[3].setVisible(false);
	}

	/**
	 * Muestra el timing pedido
	 * 
	 * @param timing nombre del timing a mostrar
	 */
	public void setTiming(enumComboLbl timing) {
		// Restores full opacity in case fadeOutComboHits faded the counter.
		comboLabel.getColor().a = 1;
		hideTimings();
		// Starts at 110% so the action added below bounces the group down to 75% over 0.2 s.
		setScale(1.1f);
		actualLabel = timing.ordinal();
		// Swaps the previous grade image out of slot 0 and puts the new one there, leaving the
		// spacer and counter after it.
		removeActorAt(0, false);
		addActorAt(0, imgTiming[actualLabel]);
		// Sets, rather than adds to, the spacer padding for this grade.
		paddingTable.padTop(topPadding[actualLabel]);
		paddingTable.padBottom(bottomPadding[actualLabel]);
		// Cancels a fade still running from an earlier hit of the same grade. Alpha then starts at
		// 0, and alpha(1) below raises it at once.
		imgTiming[actualLabel].clearActions();
		imgTiming[actualLabel].getColor().a = 0;
		// 6) Hacer visible la imagen pedida
		imgTiming[actualLabel].setVisible(true);

		// A miss hides the counter; after a hit its visibility is left to setComboHits.
		if (timing == enumComboLbl.MISS) {
			comboLabel.setVisible(false);
		}

		// 7) Lanzar animación de los combos
		addAction(Actions.sequence(Actions.alpha(1), Actions.scaleTo(.75f, .75f, 0.2f, Interpolation.bounce)));
				
		// The image shows fully for 0.4 s and then fades over 0.25 s, about 0.65 s in all;
		// afterwards it stays visible at alpha 0 until the next setTiming.
		imgTiming[actualLabel].addAction(Actions.sequence(Actions.alpha(1), Actions.delay(0.4f), Actions.fadeOut(0.25f)));
		
	}
	
	public void setComboHits(int comboHits) {
		this.comboHits = comboHits;
		comboLabel.setText(String.valueOf(comboHits));
		
		// Example: at 2 hits the text changes but the label stays hidden; at 3 it appears.
		if (comboHits >= 3) {
			comboLabel.setVisible(true);
		} else {
			comboLabel.setVisible(false);
		}
	}

	/**
	 * Changes only alpha; the next setTiming sets alpha back to 1.
	 */
	public void fadeOutComboHits() {
		comboLabel.addAction(Actions.fadeOut(0.25f));
	}

}
