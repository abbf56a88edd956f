/*
 * One pattern entry, a note type plus a lane. serial counts up across all templates in creation
 * order.
 */
package com.selrotra.game;

import com.selrotra.enums.NoteType;

class NoteTemplate {
	private static int nextSerial;
	public NoteType type;
	public int stringIndex;
	public int serial;
	public NoteTemplate(NoteType type, int stringIndex){
		this.type = type;
		this.stringIndex = stringIndex;
		this.serial = nextSerial++;
	}
}
