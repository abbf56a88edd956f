/*
 * Turns touch and keyboard events on an AlignedTextField into edits of its text, cursor and
 * selection by writing the field's members directly. A touch places the cursor through
 * setCursorFromX and anchors selectionStart there, a drag moves the cursor and marks a selection,
 * and a double tap selects the whole text. keyDown handles clipboard shortcuts and cursor
 * movement, and schedules the field's keyRepeatTask for the arrow keys until keyUp cancels it.
 * keyTyped inserts or deletes characters, or hands Tab and newline to focus traversal. Both key
 * handlers act only while the field is enabled and holds the stage's keyboard focus.
 */
package com.selrotra.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;

class AlignedTextFieldInputListener extends ClickListener {
	final AlignedTextField textField;

	// Moves the cursor to the glyph found under the given x coordinate
	private void setCursorFromX (float x) {
		textField.blinkTime = 0;
		textField.cursorOn = false;
		// Converts the actor-local x into text space by removing the scroll and alignment offsets,
		// since glyphPositions are measured from the start of the text.
		x -= textField.renderOffset + textField.textOffset;
		for (int index = 0, length = textField.glyphPositions.size; index < length; index++) {
			// Picks the glyph before the first position lying past x; with positions [0, 10, 20,
			// 30] and x = 15, index 2 is the first above 15, so the cursor becomes 1.
			if (textField.glyphPositions.items[index] > x) {
				textField.cursor = Math.max(0, index - 1);
				return;
			}
		}

		// Reached when x lies at or past every position, so the cursor goes to the last position;
		// an empty array still yields 0 through the max.
		textField.cursor = Math.max(0, textField.glyphPositions.size - 1);
	}

	AlignedTextFieldInputListener (AlignedTextField tf) {
		textField = tf;
	}

	@Override
	public void clicked (InputEvent event, float x, float y) {
		// A second tap within the ClickListener tap window selects from 0 to the text length.
		if (getTapCount() > 1) textField.setSelection(0, textField.text.length());
	}

	@Override
	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
		// The base class records the press and tap count that clicked and touchDragged rely on, so
		// a press it declines is declined here too.
		if (!super.touchDown(event, x, y, pointer, button)) return false;
		// On the first pointer, only button 0 starts an edit.
		if (pointer == 0 && button != 0) return false;
		// Returning true on a disabled field still claims the touch, but leaves the text, cursor
		// and selection unchanged.
		if (textField.disabled) return true;

		textField.clearSelection();
		setCursorFromX(x);
		// Anchors the selection at the touched glyph so that a following drag, which only moves
		// the cursor and sets hasSelection, selects from here.
		textField.selectionStart = textField.cursor;
		Stage stage = textField.getStage();
		if (stage != null) stage.setKeyboardFocus(textField);
		textField.onscreenKeyboard.show(true);
		return true;
	}

	@Override
	public void touchDragged (InputEvent event, float x, float y, int pointer) {
		super.touchDragged(event, x, y, pointer);
		textField.blinkTime = 0;
		textField.cursorOn = false;
		setCursorFromX(x);
		textField.hasSelection = true;
	}

	@Override
	public boolean keyDown (InputEvent event, int keycode) {
		if (textField.disabled) return false;
		textField.blinkTime = 0;
		textField.cursorOn = false;

		Stage stage = textField.getStage();
		if (stage == null || stage.getKeyboardFocus() != textField) return false;

		boolean repeat = false;
		boolean ctrl;
		// The modifier is the Sym key on Mac, either Control key elsewhere.
		if (AlignedTextField.isMac)
			ctrl = Gdx.input.isKeyPressed(Input.Keys.SYM);
		else
			ctrl = Gdx.input.isKeyPressed(Input.Keys.CONTROL_LEFT) || Gdx.input.isKeyPressed(Input.Keys.CONTROL_RIGHT);

		if (ctrl) {
			if (keycode == Input.Keys.V) {
				textField.paste();
				return true;
			}
			if (keycode == Input.Keys.C || keycode == Input.Keys.INSERT) {
				textField.copy();
				return true;
			}
			if (keycode == Input.Keys.X || keycode == Input.Keys.DEL) {
				textField.cut();
				return true;
			}
			if (keycode == Input.Keys.A) {
				textField.selectAll();
				return true;
			}
		}

		boolean shift = Gdx.input.isKeyPressed(Input.Keys.SHIFT_LEFT) || Gdx.input.isKeyPressed(Input.Keys.SHIFT_RIGHT);
		if (!shift) {
			// With ctrl held, the cursor jumps over a whole word
			if (keycode == Input.Keys.LEFT) {
				// Post-decrement means the cursor always moves at least one step, and without ctrl
				// exactly one; with ctrl on "ab cd" from 5 it goes to 4, then 3, where the space
				// at index 2 stops it. From 0 it reaches -1, which the clamp below restores.
				while (textField.cursor-- > 1 && ctrl) {
					char c = textField.text.charAt(textField.cursor - 1);
					if (!(c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9')) break;
				}
				textField.clearSelection();
				repeat = true;
			}
			if (keycode == Input.Keys.RIGHT) {
				int length = textField.text.length();
				// From 0 on "ab cd" with ctrl: 1, 2, then 3, where charAt(2) is the space, so the
				// cursor stops just past it; at the end of the text it overshoots to length + 1
				// until the clamp.
				while (++textField.cursor < length && ctrl) {
					char c = textField.text.charAt(textField.cursor - 1);
					if (!(c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9')) break;
				}
				textField.clearSelection();
				repeat = true;
			}
			if (keycode == Input.Keys.HOME) {
				textField.cursor = 0;
				textField.clearSelection();
			}
			if (keycode == Input.Keys.END) {
				textField.cursor = textField.text.length();
				textField.clearSelection();
			}
		} else {
			// Shift+Insert pastes and Shift+Forward-Delete copies and then deletes the selection,
			// in addition to the ctrl shortcuts above.
			if (keycode == Input.Keys.INSERT) textField.paste();
			if (keycode == Input.Keys.FORWARD_DEL && textField.hasSelection) {
				textField.copy();
				textField.deleteSelection();
			}
			if (keycode == Input.Keys.LEFT) {
				if (!textField.hasSelection) {
					textField.selectionStart = textField.cursor;
					textField.hasSelection = true;
				}
				// Pre-decrement with a check on the character now right of the cursor; on "ab cd"
				// with ctrl from 5 the cursor goes 4, 3, 2 and stops on the space.
				while (--textField.cursor > 0 && ctrl) {
					char c = textField.text.charAt(textField.cursor);
					if (!(c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9')) break;
				}
				repeat = true;
			}
			if (keycode == Input.Keys.RIGHT) {
				if (!textField.hasSelection) {
					textField.selectionStart = textField.cursor;
					textField.hasSelection = true;
				}
				int length = textField.text.length();
				while (++textField.cursor < length && ctrl) {
					char c = textField.text.charAt(textField.cursor - 1);
					if (!(c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9')) break;
				}
				repeat = true;
			}
			if (keycode == Input.Keys.HOME) {
				if (!textField.hasSelection) {
					textField.selectionStart = textField.cursor;
					textField.hasSelection = true;
				}
				textField.cursor = 0;
			}
			if (keycode == Input.Keys.END) {
				if (!textField.hasSelection) {
					textField.selectionStart = textField.cursor;
					textField.hasSelection = true;
				}
				textField.cursor = textField.text.length();
			}
		}
		// The movement loops can leave the cursor at -1 or length + 1, so it is clamped into
		// 0..length before any later use.
		textField.cursor = Math.max(0, textField.cursor);
		textField.cursor = Math.min(textField.text.length(), textField.cursor);

		// Restarts the repeat timer only when it is idle or bound to another key, so the repeated
		// keyDown calls from a held arrow do not keep pushing back its first firing.
		if (repeat) if (!textField.keyRepeatTask.isScheduled() || textField.keyRepeatTask.keycode != keycode) {
			textField.keyRepeatTask.keycode = keycode;
			textField.keyRepeatTask.cancel();
			Timer.schedule(textField.keyRepeatTask, textField.keyRepeatInitialTime, textField.keyRepeatTime);
		}

		return true;
	}

	@Override
	public boolean keyUp (InputEvent event, int keycode) {
		if (textField.disabled) return false;

		// Any key release stops the repeat, not only the key that started it.
		textField.keyRepeatTask.cancel();
		return true;
	}

	@Override
	public boolean keyTyped (InputEvent event, char character) {
		if (textField.disabled) return false;
		BitmapFont font = textField.style.font;

		Stage stage = textField.getStage();
		if (stage == null || stage.getKeyboardFocus() != textField) return false;

		// 127 is the DEL control character and 8 is backspace, as delivered through keyTyped.
		boolean delete = character == 127;
		boolean backspace = character == 8;
		boolean enter = character == '\r' || character == '\n';

		if (backspace) {
			if (textField.cursor > 0 || textField.hasSelection) {
				if (!textField.hasSelection) {
					textField.text = textField.text.substring(0, textField.cursor - 1) + textField.text.substring(textField.cursor);
					textField.updateDisplayText();
					textField.cursor--;
					// Removing a character may leave the old scroll offset past the shorter text,
					// so the offset is set back to 0.
					textField.renderOffset = 0;
				} else
					textField.deleteSelection();
			}
		} else if (delete) {
			if (textField.cursor < textField.text.length() || textField.hasSelection) {
				if (!textField.hasSelection) {
					textField.text = textField.text.substring(0, textField.cursor) + textField.text.substring(textField.cursor + 1);
					textField.updateDisplayText();
				} else
					textField.deleteSelection();
			}
		} else if (character != '\t' && character != '\n' || !textField.focusTraversal) {
			// Characters the font has no glyph for are dropped, but the listener below is still
			// told of them.
			if (font.getData().hasGlyph(character)) {
				// Enter skips the filter; a rejected character returns before the listener is
				// notified.
				if (!enter && textField.filter != null && !textField.filter.acceptChar(textField, character)) return true;
				// The limit is measured on the current length before any selection is removed, so
				// at maxLength every typed character is ignored.
				if (textField.maxLength > 0) if (textField.text.length() + 1 > textField.maxLength) return true;

				if (!textField.hasSelection) {
					textField.text = textField.text.substring(0, textField.cursor) + character
							+ textField.text.substring(textField.cursor, textField.text.length());
					textField.updateDisplayText();
					textField.cursor++;
				} else {
					// Replaces the selection: on "hello" with selectionStart 1 and cursor 4,
					// typing X leaves "ho", then "hXo" with the cursor at 2.
					int beginningIndex = Math.min(textField.cursor, textField.selectionStart);
					int finishingIndex = Math.max(textField.cursor, textField.selectionStart);
					textField.text = (beginningIndex > 0 ? textField.text.substring(0, beginningIndex) : "")
							+ (finishingIndex < textField.text.length() ? textField.text.substring(finishingIndex, textField.text.length())
									: "");
					textField.cursor = beginningIndex;
					textField.text = textField.text.substring(0, textField.cursor) + character
							+ textField.text.substring(textField.cursor, textField.text.length());
					textField.updateDisplayText();
					textField.cursor++;
					textField.clearSelection();
				}
			}
		} else {
			boolean isShiftDown = (Gdx.input.isKeyPressed(Input.Keys.SHIFT_LEFT)) || (Gdx.input.isKeyPressed(Input.Keys.SHIFT_RIGHT));

			textField.next(isShiftDown);
		}
		// Not reached for filtered or over-length characters, since those return earlier.
		if (textField.listener != null) textField.listener.keyTyped(textField, character);
		return true;
	}
}
