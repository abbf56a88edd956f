package com.gallenor.enums;

/**
 * Renaming a constant changes its name() and valueOf() lookups.
 */
public enum enumAchievements {
	onEasySongsCompleted, onNormalSongsCompleted, onHardSongsCompleted, //if all songs of a level mode are done
	onAllSongsWithThreeStarsCompleted, onAllSongsWithAllNotesCompleted,
	onDownloadSongFromInternet, onDownload3SongsFromInternet,//this achievement if user download some songs from internet
}
