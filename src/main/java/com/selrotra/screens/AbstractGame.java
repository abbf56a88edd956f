/*
 * Declares everything a running rhythm-game screen exposes to the rest of the game, with no
 * behaviour of its own. Callers read and set game state through it (combo hits, score, mania, ray
 * bar, star bar, pause and slowmo flags), report hits, misses and collisions for a button index or
 * note type, and query fret and pressdown geometry along with the sprites and colours used to draw
 * notes. It also carries the lifecycle steps from initSong and startPlayingSong through pause and
 * resume to gameOver, onGameWon, onGameLost and end.
 */
package com.selrotra.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.selrotra.DifficultyConfiguration;
import com.selrotra.enums.GameModes;
import com.selrotra.enums.NOTES;
import com.selrotra.enums.enumComboLbl;
import com.selrotra.game.GameEngine;
import com.selrotra.game.IVerticalTrail;
import com.selrotra.game.NodeSideLink;
import com.selrotra.game.Note;
import com.selrotra.game.ScaleFunction;
import com.selrotra.game.TestBot;
import com.selrotra.game.TextureRegionPool;
import com.selrotra.game.UIAutomation;
import com.selrotra.game.data.StringInfo;
import com.selrotra.game.pools.PoolManager;
import com.selrotra.media.music.IMusic;

public interface AbstractGame {

	void restart();

	int getComboHits();

	boolean isOnSpecialMode();

	void setComboHits(int comboHits);

	PoolManager getPool();

	/**
	 * The final on parameters in these declarations does not bind implementations, which may drop
	 * it.
	 */
	boolean isPressingButton(final int buttonIndex);

	IMusic getSong();

	float getFretStartingPosition();

	float getFretEndPosition();

	float getFretGravity();

	boolean isHittingLargeNote(final int buttonIndex);

	Image getImagePressdown(int index);

	void resumeSlowmo();

	void endSpecialMode();

	float getButtonOffsetY();

	Sprite[] getNoteSprites();

	void addGameActor(Actor actor);

	void addActor(Actor actor);

	/**
	 * Each bar is read and written through its own getter and setter pair.
	 */
	void setRayBarValue(float value);

	float getRayBarValue();

	void setStarBarValue(float val);

	float getStarBarValue();

	void consumeStarBar();

	void clearHittingLargeNote(int buttonIndex);

	/**
	 * Interface fields are implicitly public, static and final, so these three values are shared
	 * constants for the trailType argument of showVerticalTrail.
	 */
	public int TRAIL_VERTICAL_NOTE = 0;
	public int TRAIL_VERTICAL_NOTE_ORANGE = 1;
	public int TRAIL_VERTICAL_NODE = 2;

	/**
	 * The same call takes a trail type, a draw position, a pool index and the trail object;
	 * freeVerticalTrail below releases a trail.
	 */
	void showVerticalTrail(int trailType, int drawX, int drawY, int poolIndex, IVerticalTrail trail);

	void freeVerticalTrail(IVerticalTrail trail);

	void startRayMode();

	public ScaleFunction getFretScaleFunction();

	Image[] getVerticalLineBaseImage();

	void initImages();

	Sprite getRandomBackground();

	void setBackground();

	/**
	 * Mania has an absolute setter, a getter and a decrement, with onManiaEmpty declared
	 * alongside.
	 */
	void setMania(float maniaLevel);

	float getMania();

	void decrementMania(float amount);

	void incrementTotalSpawnedStars();

	void explodeNotes();

	void onManiaEmpty();

	Color getLargeNotePressedColor(NOTES color);

	Color getLargeNoteReleaseColor(int buttonIndex);

	Color getLargeNoteSpecialReleaseColor();

	Sprite[] getLargeNoteLines();

	Sprite[] getButtons();

	int getMaxPressdowns();

	float getPressdownAreaStart();

	float getPressdownAreaEnd();

	void setShowBalls(boolean showBalls);

	void wireBot(TestBot testBot);

	void setMoveManos(boolean moveManos);

	Label.LabelStyle getDebugStyle();

	void onGameLost();

	void startPlayingSong();

	void resumePlaySong();

	int getTotalStars();

	int getTotalSpawnedStars();

	boolean isOnRayMode();

	Array<StringInfo> getStringData();

	DifficultyConfiguration getDifficultySetting();

	GameModes getGameMode();

	int getScore();

	float getTimeToArriveNote();

	void onFire(NOTES btnType, float xpos);

	void onExplotion(NOTES btnType, float xpos);

	/**
	 * The last argument is a NodeSideLink passed in by the caller, and the method returns a
	 * NodeSideLink.
	 */
	NodeSideLink getNodeSideLink(NOTES noteType, float pofstart, float pofend, float pofmid, float xposextremebtn, NodeSideLink poolElement);

	TextureRegionPool[] getNodeVerticalLineTexturePool();

	void drawNoteBox(Note note);

	Sprite getNodeLineSprite();

	UIAutomation getUI();

	GameEngine getGameEngine();

	Stage getStage();

	void addConnectedNoteScore(int points);

	int getButtonEffectIndex(int colorIndex);

	int getButtonImageIndex(int buttonIndex);

	Color getLargeNoteColor(NOTES type);

	void showNoteHit(int buttonIndex);

	void showStarHit(int buttonIndex);

	void showLargeNoteHit(int buttonIndex);

	void setHittingLargeNote(int buttonIndex, boolean hitting);

	void fadeComboLabel();

	void drawCollisionCenterLine(Circle c, Circle c2);

	void showComboLabel(enumComboLbl label);

	float initSong();

	void initEffects();

	Sprite getFretSprite();

	boolean isShowingCountdown();

	void drawCircle(Circle collisionCircle);

	void onSpecialEffect(Note note);

	void onRay(NOTES btnType);

	void gameOver();

	void end();

	void showTutorialEndPopup();

	boolean isOnSlowmo();

	void cancelFireEffect();

	void activateSlowmo(int songPos);

	boolean isInitialized();

	boolean isGameOver();

	void onGameWon();

	void startSpecialMode();

	void setPauseValue(boolean paused);

	void onDrum(NOTES btnType);

	void onSplash(NOTES btnType);

	boolean isOnPause();

	void updateLightsRotation(float deltaTime);

	void removeNote(Note note);

	void onRedoblante(NOTES btnType);

	void onHitNote();

	void onCoinOfferVideoEnd();

	void onMissedNotesOnPress();

	int getSongPosition();

	void onMissNote();

	void checkCollision(Circle circle, int buttonType);

	void setPause();

	/**
	 * Long-note and connected-note presses are each recorded with a time and a button index, and
	 * each has a matching reset per button.
	 */
	void addLongNotePress(float realTime, int curIndexButtonToPress);

	void addConnectedNotePress(float realTime, int curIndexButtonToPress);

	void resetConnectedNotePress(int curIndexButtonToPress);

	void resetLongNotePress(int curIndexButtonToPress);

	void checkUnpressedNoteCollision(Circle collisionCircle, int btnIndex);

	/**
	 * Unlike the other collision checks, this one returns an int.
	 */
	int checkConnectedNoteCollision(Circle collisionCircle, int buttonType);

	void setPressingConnectedNote(int btnIndex);

	void setRayMode(boolean rayMode);

}
