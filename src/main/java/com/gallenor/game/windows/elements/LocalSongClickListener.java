/*
 * Toggles a local song row's selection through the track list screen, but only for clicks well
 * left of the row's delete button.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class LocalSongClickListener extends ClickListener {
	final LocalSongItem item;

	LocalSongClickListener(LocalSongItem item) {
		this.item = item;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Clicks close to the delete button do not toggle the selection
		if (x < (item.deleteButton.getX() - 15)) {
			// With the delete button at x 300, only clicks under x 285 reach here, so a click at
			// 290 is ignored. Selection changes go through selectionHandler instead of
			// setSelected.
			if (!item.getSelected()) {
				item.selectionHandler.select(item);
			} else {
				item.selectionHandler.deselect();
			}
		}
	}
}
