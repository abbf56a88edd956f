/*
 * An Event that carries only a song name, set once in the constructor and exposed through a
 * getter.
 */
package com.selrotra.event;

import com.selrotra.events.types.Event;

public class DeletedSongEvent implements Event {
    private String songName;

    public DeletedSongEvent(String songName) {
        super();
        this.songName = songName;
    }

    public String getSongName() {
        return songName;
    }
}
