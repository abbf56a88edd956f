/*
 * Lifecycle values the song list provider reports through getState.
 */
package com.gallenor.enums;

/**
 * Stages of the song list provider's work; FINISHING means a download is done and its song may load.
 */
public enum ProviderState {
	IDLE,
	DOWNLOADING,
	FINISHING
}
