/*
 * Toggles a row's selection on any click: an unselected row asks the track list screen to select
 * it, and a selected one asks it to deselect.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SongItemClickListener extends ClickListener {

	final LocalSongItem item;

	SongItemClickListener(LocalSongItem item) {
		this.item = item;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (!item.getSelected()) {
			item.selectionHandler.select(item);
		} else {
			item.selectionHandler.deselect();
		}
	}
}
