package com.selrotra.enums;

/**
 * Tipos de elemento especial de una nota
 */
public enum enumNoteSpecial {
	None, Drum, Splash, Fire, Explotion, Redoblante, Ray, SuperRay
}
