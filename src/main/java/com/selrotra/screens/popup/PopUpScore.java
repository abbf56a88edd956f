/*
 * Builds the score dialog: a title and three localized buttons stacked in an inner table drawn on
 * the score popup sprite, centred in an outer table that fills its parent. View opens the score
 * listing; submit sends the total score and fires an achievement. Cancel shrinks this table and
 * then has the ScoreBox hide it. Button styles come from the "skinBtns" skin in "SharedPackage",
 * and all texts come from LanguageManager keys.
 */
package com.selrotra.screens.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.selrotra.BaseAssets;
import com.selrotra.enums.BUTTONSTYLES;
import com.selrotra.enums.TEXTSTYLES;
import com.selrotra.game.windows.elements.ScoreBox;
import com.selrotra.lang.LanguageManager;
import com.selrotra.resources.Resources;
import com.selrotra.screens.ScreenHandler;

public class PopUpScore extends Table {
	public ScoreBox scoreBox;
	private ScreenHandler screen;
	private TextButton viewButton;
	private TextButton submitButton;
	private TextButton cancelButton;

	public PopUpScore(ScreenHandler screen, ScoreBox box) {
		this.scoreBox = box;
		this.screen = screen;

		// Transform must be on for the scale action used by cancel to affect how children render.
		setTransform(true);
		// Filling the parent makes layout size the outer table to the stage, so center() below
		// places the dialog mid-stage.
		setFillParent(true);

		// Tamaño de la ventana.
		setSize(BaseAssets.sprPopUpScore.getWidth(), BaseAssets.sprPopUpScore.getHeight());
		// Centred origin so scaling shrinks toward the middle of the window, which the table, filling
		// the stage, centres.
		setOrigin(screen.stage.getWidth() / 2, screen.stage.getHeight() / 2);

		// Se aplica el skin.
		Skin skin = Resources.getInstance().getPackage("SharedPackage").get("skinBtns", Skin.class);
		this.setSkin(skin);

		// Botones de la ventana.
		viewButton = new TextButton(LanguageManager.getInstance().getString("btnView"), skin);
		viewButton.addListener(new ViewScoreListener(this));

		submitButton = new TextButton(LanguageManager.getInstance().getString("btnSubmit"), skin, BUTTONSTYLES.green.name());
		submitButton.addListener(new SubmitScoreListener(this));

		cancelButton = new TextButton(LanguageManager.getInstance().getString("btnCancel"), skin, BUTTONSTYLES.red.name());
		cancelButton.addListener(new CancelScoreListener(this, box));

		// Tabla interna. Aqui se agregaran todos los controles.
		Table table = new Table();
		// Padding values below are fractions of this inner table's height; for example, 0.07 of a
		// 500-pixel table gives 35 pixels.
		table.setBackground(new SpriteDrawable(BaseAssets.sprPopUpScore));

		table.add(LanguageManager.getInstance().getString("scoreTitle"), TEXTSTYLES.title.name()).expand().row();
		table.add(viewButton).padTop(Value.percentHeight(0.07f, table)).expand().row();
		table.add(submitButton).padTop(Value.percentHeight(0.005f, table)).expand().row();
		// space adds a gap between cancel and the submit row, and padBottom keeps cancel off the
		// sprite's lower edge.
		table.add(cancelButton).space(Value.percentHeight(0.08f, table)).padBottom(Value.percentHeight(0.06f, table)).expand().row();

		// Se agrega la tabla interna a la ventana.
		add(table).center();
	}
}
