/*
 * A scene2d widget that keeps its own text, cursor and selection state and paints them each frame.
 * The editing methods change the text or indices and then call updateDisplayText, which rebuilds
 * glyphPositions; draw indexes that array by cursor. The package-private fields are the contract
 * with AlignedTextFieldInputListener, and KeyRepeatTask replays key presses through it on a Timer.
 */
package com.selrotra.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.Timer;

/**
 * A one-line text field whose text can be aligned left, centred or right while it fits the field.
 * Touch and key input reach it through AlignedTextFieldInputListener, which edits its fields.
 */
public class AlignedTextField extends Widget {
	/**
	 * Lets a caller refuse characters; paste asks it about every pasted character.
	 */
	public interface TextFieldFilter {
		boolean acceptChar(AlignedTextField field, char c);
	}

	public interface TextFieldListener {
		void keyTyped(AlignedTextField field, char c);
	}

	/**
	 * The default forwards to Gdx.input's on-screen keyboard.
	 */
	public interface OnscreenKeyboard {
		void show(boolean visible);
	}

	class KeyRepeatTask extends Timer.Task {
		int keycode;

		@Override
		public void run() {
			// Replays the stored keycode through the input listener, with no event.
			inputListener.keyDown(null, keycode);
		}
	}

	static final boolean isMac = UIUtils.isMac;
	/**
	 * Seconds before the first key repeat and between repeats, shared by every field.
	 */
	static float keyRepeatInitialTime = 0.4f, keyRepeatTime = 0.1f;
	private static final float BLINK_TIME = 0.32f;

	TextFieldStyle style;
	String text = "";
	/**
	 * cursor and selectionStart are character indices from 0 to text.length(), and a maxLength of
	 * 0 or less sets no limit.
	 */
	int cursor, selectionStart, maxLength;
	boolean hasSelection, cursorOn = true, disabled, focusTraversal = true;
	/**
	 * renderOffset is the horizontal scroll that keeps the cursor visible, and textOffset is the
	 * alignment shift, both in pixels.
	 */
	float blinkTime, renderOffset, textOffset;
	final FloatArray glyphPositions = new FloatArray();
	final KeyRepeatTask keyRepeatTask = new KeyRepeatTask();
	OnscreenKeyboard onscreenKeyboard = visible -> Gdx.input.setOnscreenKeyboardVisible(visible);
	TextFieldFilter filter;
	TextFieldListener listener;
	private final AlignedTextFieldInputListener inputListener;
	private final GlyphLayout layout = new GlyphLayout();
	private int alignment = Align.left;

	public AlignedTextField(String text, TextFieldStyle style) {
		this.style = style;
		inputListener = new AlignedTextFieldInputListener(this);
		addListener(inputListener);
		// A null text becomes empty, so the glyph layout and substring calls never see null.
		this.text = text == null ? "" : text;
		updateDisplayText();
		setSize(getPrefWidth(), getPrefHeight());
	}

	public String getText() {
		return text;
	}

	/** Align.left, Align.center or Align.right. */
	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	void updateDisplayText() {
		layout.setText(style.font, text);
		glyphPositions.clear();
		float x = 0;
		if (layout.runs.size > 0) {
			FloatArray advances = layout.runs.first().xAdvances;
			// Entry 0 of xAdvances is the first glyph's offset rather than an advance, so it is
			// skipped. Each added x is a glyph's left edge, and the value added after the loop is
			// the full width, which draw reads with peek.
			for (int i = 1; i < advances.size; i++) {
				glyphPositions.add(x);
				x += advances.get(i);
			}
		}
		glyphPositions.add(x);
		// Keeps the cursor a valid index after the text has shrunk.
		cursor = Math.min(cursor, text.length());
	}

	void setSelection(int start, int end) {
		// Indices are clamped to the text and an empty range clears the selection; otherwise the
		// cursor goes to the larger end. Example: setSelection(5, 2) on "hello" gives
		// selectionStart 2 and cursor 5.
		start = Math.max(0, Math.min(start, text.length()));
		end = Math.max(0, Math.min(end, text.length()));
		if (start == end) {
			clearSelection();
			return;
		}
		selectionStart = Math.min(start, end);
		cursor = Math.max(start, end);
		hasSelection = true;
	}

	void clearSelection() {
		hasSelection = false;
	}

	void selectAll() {
		setSelection(0, text.length());
	}

	void copy() {
		if (hasSelection) Gdx.app.getClipboard().setContents(text.substring(Math.min(cursor, selectionStart), Math.max(cursor, selectionStart)));
	}

	void cut() {
		if (hasSelection && !disabled) {
			copy();
			deleteSelection();
		}
	}

	void paste() {
		String content = Gdx.app.getClipboard().getContents();
		if (content == null || disabled) return;
		if (hasSelection) deleteSelection();
		StringBuilder accepted = new StringBuilder();
		for (char c : content.toCharArray()) {
			// Once maxLength is reached the remaining characters are dropped, and characters with
			// no glyph in the font, or refused by the filter, are skipped.
			if (maxLength > 0 && text.length() + accepted.length() >= maxLength) break;
			if (style.font.getData().hasGlyph(c) && (filter == null || filter.acceptChar(this, c))) accepted.append(c);
		}
		// Inserts at the cursor, which deleteSelection has already moved to the selection's start.
		text = text.substring(0, cursor) + accepted + text.substring(cursor);
		cursor += accepted.length();
		updateDisplayText();
	}

	void deleteSelection() {
		int start = Math.min(cursor, selectionStart), end = Math.max(cursor, selectionStart);
		text = text.substring(0, start) + text.substring(end);
		cursor = start;
		clearSelection();
		updateDisplayText();
	}

	/** Moves the keyboard focus to the next (or, with up, the previous) field of the same parent. */
	void next(boolean up) {
		Stage stage = getStage();
		if (stage == null || getParent() == null) return;
		com.badlogic.gdx.utils.SnapshotArray<Actor> siblings = getParent().getChildren();
		int index = siblings.indexOf(this, true);
		for (int i = 1; i < siblings.size; i++) {
			// Walks the siblings in a cycle; adding siblings.size keeps the index non-negative
			// when moving up. Example: 4 siblings, index 0, up, i = 1 gives (0 − 1 + 4) % 4 = 3.
			Actor a = siblings.get((index + (up ? -i : i) + siblings.size) % siblings.size);
			if (a instanceof AlignedTextField) {
				stage.setKeyboardFocus(a);
				((AlignedTextField) a).selectAll();
				return;
			}
		}
		// Hides the on-screen keyboard when no other field can take focus.
		onscreenKeyboard.show(false);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		blinkTime += delta;
		// The cursor flips between shown and hidden every BLINK_TIME seconds.
		if (blinkTime > BLINK_TIME) {
			cursorOn = !cursorOn;
			blinkTime = 0;
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		BitmapFont font = style.font;
		boolean focused = getStage() != null && getStage().getKeyboardFocus() == this;
		Drawable background = style.background;
		float x = getX(), y = getY(), width = getWidth(), height = getHeight();
		float left = background == null ? 0 : background.getLeftWidth();
		// left and visible describe the inner area between the background's left and right
		// padding.
		float visible = width - left - (background == null ? 0 : background.getRightWidth());
		batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
		if (background != null) background.draw(batch, x, y, width, height);
		float textWidth = glyphPositions.peek();
		// Alignment applies only while the text is narrower than that area; longer text starts at
		// the left and is scrolled by renderOffset. Example: visible 100 and textWidth 60,
		// centred, give textOffset 20.
		textOffset = textWidth < visible ? (alignment & Align.right) != 0 ? visible - textWidth : (alignment & Align.left) != 0 ? 0 : (visible - textWidth) * 0.5f : 0;
		float cursorX = glyphPositions.get(cursor);
		// Shifts the text just far enough to keep the cursor inside the visible area, checking the
		// right edge first and then the left.
		if (cursorX + renderOffset > visible) renderOffset = visible - cursorX;
		if (cursorX + renderOffset < 0) renderOffset = -cursorX;
		float textX = x + left + textOffset + renderOffset;
		// Centres the font's cap height vertically in the field.
		float textY = y + (height + font.getCapHeight()) * 0.5f;
		if (focused && hasSelection && style.selection != null) {
			float from = glyphPositions.get(Math.min(cursor, selectionStart)), to = glyphPositions.get(Math.max(cursor, selectionStart));
			style.selection.draw(batch, textX + from, textY - font.getCapHeight() - font.getDescent(), to - from, font.getLineHeight());
		}
		font.setColor(style.fontColor.r, style.fontColor.g, style.fontColor.b, style.fontColor.a * getColor().a * parentAlpha);
		font.draw(batch, text, textX, textY);
		if (focused && cursorOn && !disabled && style.cursor != null) {
			style.cursor.draw(batch, textX + cursorX, textY - font.getCapHeight() - font.getDescent(), style.cursor.getMinWidth(), font.getLineHeight());
		}
	}

	@Override
	public float getPrefWidth() {
		// A fixed preferred width of 150 pixels, whatever the text.
		return 150;
	}

	@Override
	public float getPrefHeight() {
		Drawable bg = style.background;
		// One line of the font plus the background's top and bottom padding.
		return style.font.getLineHeight() + (bg == null ? 0 : bg.getTopHeight() + bg.getBottomHeight());
	}
}
