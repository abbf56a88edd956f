/*
 * Handles a missed note. It always disables touch and hitting. Only a visible note triggers
 * onMissed, the mania penalty and the MISS combo label. missHandled is set in every case.
 */
package com.selrotra.game;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrotra.BaseConfig;
import com.selrotra.enums.enumComboLbl;

class NoteMissTask implements Runnable {
	final Note note;
	
	NoteMissTask(Note note) {
		this.note = note;
	}

	@Override
	public void run() {
		note.setTouchable(Touchable.disabled);
		note.hittable = false;
        if(note.isVisible()){
        	note.onMissed();
        	note.gameEngine.decrementMania(BaseConfig.MANIA_MISS_VALUE);
        	note.gameEngine.showComboLabel(enumComboLbl.MISS);
        }
        note.missHandled = true;

	}
}
