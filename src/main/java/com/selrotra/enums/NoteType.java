/*
 * Three note kinds as plain constants with no data or behaviour.
 */
package com.selrotra.enums;

public enum NoteType {
	Normal,
	Large,
	Node
}
