/*
 * Drives the game with synthetic input, calling the first input listener of each lane's pressdown
 * actor directly. Each act call scans the engine's notes and skips any note that is out of play,
 * already hit or missed, or above the cutoff 25 units under the pressdown area end. Plain notes
 * are tapped, or held for their duration. Linked notes press their lane and may schedule a slide
 * or release as delayed stage actions. One InputEvent is reused for every synthetic touch, and
 * registered InputActionListeners hear of each press, release and slide.
 */
package com.selrotra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.selrotra.enums.NOTES;
import com.selrotra.screens.AbstractGame;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TestBot {
	GameEngine gameEngine;

	UIAutomation ui;
	private Array<Note> notes;
	/**
	 * Shared by every synthetic touch: its stage is set once in the constructor, and its type is
	 * reset before each listener call.
	 */
	private InputEvent inputEvent = new InputEvent();
	private Date date = new Date();
	private SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm:ss");
	/**
	 * Told of each press and release just after it is sent, and of a slide as soon as it is
	 * scheduled.
	 */
	private Array<InputActionListener> listeners = new Array<InputActionListener>();
	private AbstractGame game;
	
	
	public TestBot(AbstractGame game){
		this.game = game;
		this.gameEngine = game.getGameEngine();
		this.ui = game.getUI();
		inputEvent.setStage(game.getStage());
	}
	
	
	
	/**
	 * A note that passes the checks is handled again on every call until the engine marks it hit
	 * or missed or takes it out of play.
	 */
	public void act(){
                // Fetched anew on each call rather than cached.
                notes = gameEngine.getArrNotes();

                // Starts scheduling inputs
                for (int i = 0; i < notes.size; i++) {
                    Note note = notes.get(i);

                    int laneIndex = note.getStringIndex();

                    if (!note.inPlay) {
                        continue;
                    }

                    if (note.hit || note.missed) {
                        continue;
                    }

                    // Only accept notes that reached the pressdown area
                    if (note.getY() > game.getPressdownAreaEnd() - 25) {
                        // Example: with a pressdown area end of 200 the cutoff is 175, so a note
                        // at y 180 is skipped and one at y 170 is handled.
                        continue;
                    }

                    if (note.isLinked) {
                        // A linked note must be a Node, or this cast throws.
                        Node node = (Node) note;
                        // Only the NODE branch uses this circle.
                        Circle circle = ui.getTouchCircle(laneIndex);

                        // Handle node connections
                        if (note.info.getType() == NOTES.NODE) {
                            // Pass circle and string index
                            gameEngine.checkConnectedNoteCollision(circle, laneIndex);
                        } else {
                            // Looks two nodes ahead. A lane above 1 there gives direction 1; lane
                            // 1 or below leaves it 0. For example, lane 2 gives 1 and lane 0 gives
                            // 0. The value reaches listeners as the sound index.
                            int swapDirection = 0;
                            Node nextNode;
                            if (node.next != null) {
                                nextNode = (Node) node.next;
                                if (nextNode.next != null) {
                                    int nextLaneIndex = nextNode.next.getStringIndex();
                                    if (nextLaneIndex > 1) {
                                        swapDirection = 1;
                                    } else if (nextLaneIndex < 1) {
                                        swapDirection = 0;
                                    }
                                    Gdx.app.log("Horizontal swap direction", String.valueOf(swapDirection));
                                }
                            }

                            // Placing down pressdown
                            pressDown(laneIndex, true, swapDirection);
                        }

                        // Set timeout.
                        if (Note.isParentOfLink(note)) {
                            // Time from this node to the next. Example: 1.2 to 2.0 gives 0.8, so
                            // with the 0.05 end margin the release fires 0.85 s from now, on the
                            // next node's lane.
                            float totalLinkedDuration = node.next.info.getTime() - node.info.getTime();
                            // On a vertical link a release is scheduled only when the next node
                            // ends the chain (linkTo 0); otherwise nothing is scheduled here.
                            if (node.isNextNodeVertical()) {
                                if (node.next.info.getLinkTo() == 0) {
                                    // End of a linked chain
                                    scheduleTouchUp(node.next.getStringIndex(), totalLinkedDuration + 0.05f); // 0.05 end frame time
                                }
                            } else if (node.isNextNodeHorizontal()) {
                                // Both delays count from now: the slide runs at 0.05 s, and if the
                                // chain ends there the release follows at 0.07 s, 0.02 s after the
                                // slide.
                                scheduleSlide(laneIndex, node.next.getStringIndex(), 0.05f);
                                if (node.next.info.getLinkTo() == 0) {
                                    // End of a linked chain. Add some extra time so the slide doesn't cancel our touch.
                                    scheduleTouchUp(node.next.getStringIndex(), 0.07f);
                                }
                            }
                        }

                    } else {
                        // Place pressdown
                        if (note.info.getDuration() == 0) {

                            // Simple tap
                            pressDown(laneIndex, false, 0);
                            // Down and up are sent in the same call, so the press spans no frame
                            // time.
                            releasePress(laneIndex);
                        } else {
                            // Sustain tap
                            pressDown(laneIndex, false, 0);
                            // The note duration is used directly as the delay, in seconds, before
                            // release.
                            scheduleTouchUp(laneIndex, note.info.getDuration());
                        }
                    }
                }
            }
	
	/**
	 * Listeners hear of the slide at once, while the TouchTask for both lanes runs on the stage
	 * only after the delay.
	 */
	private void scheduleSlide(int laneIndexFrom, int laneIndexTo, float timeOutSecs) {
        // Send an event
        for (InputActionListener listener : listeners) {
            listener.onSlide(laneIndexFrom, laneIndexTo);
        }

        // Simulate a finger move
        game.getStage().addAction(Actions.sequence(
                Actions.delay(timeOutSecs),
                Actions.run(new TouchTask(this, laneIndexFrom, laneIndexTo))
        ));
    }

    /**
     * The release is a delayed stage action running a ReleaseTask for the lane, so it fires only
     * as the stage acts.
     */
    private void scheduleTouchUp(int laneIndex, float timeOutSecs) {
        // Simulate a release
        game.getStage().addAction(Actions.sequence(
                Actions.delay(timeOutSecs),
                Actions.run(new ReleaseTask(this, laneIndex))
        ));
    }

    /**
     * Sends touch-down at the centre of the lane's touch circle to the first listener of the
     * lane's pressdown actor, then marks the lane as pressed in the UI. That listener must be an
     * InputListener or the cast fails.
     */
    private void pressDown(int laneIndex, boolean distinctSounds, int soundIndex) {
        Circle circle = ui.getTouchCircle(laneIndex);
        InputListener il = (InputListener) ui.getPressdown(laneIndex).getListeners().get(0);
        inputEvent.setType(InputEvent.Type.touchDown);
        il.touchDown(inputEvent, circle.x, circle.y, 0, 0);
        ui.setPressingButton(laneIndex, true);

        for (InputActionListener listener : listeners) {
            listener.onTouchDown(laneIndex, distinctSounds, soundIndex);
        }
    }

    /**
     * Mirrors pressDown: touch-up at the circle centre, lane marked not pressed, then listeners
     * told.
     */
    final void releasePress(int laneIndex) {
        Circle circle = ui.getTouchCircle(laneIndex);
        InputListener il = (InputListener) ui.getPressdown(laneIndex).getListeners().get(0);
        inputEvent.setType(InputEvent.Type.touchUp);
        il.touchUp(inputEvent, circle.x, circle.y, 0, 0);
        ui.setPressingButton(laneIndex, false);

        for (InputActionListener l : listeners) {
            l.onTouchUp(laneIndex);
        }
    }

    /**
     * Simulates a finger sliding between lanes. Exit goes to the source lane's listener and enter
     * to the target's, each at its own circle centre. No touch-up or touch-down is sent, and the
     * UI pressing flags are left as they were.
     */
    void moveFinger(int laneIndexFrom, int laneIndexTo) {
        Circle circle = ui.getTouchCircle(laneIndexFrom);

        InputListener il = (InputListener) ui.getPressdown(laneIndexFrom).getListeners().get(0);
        inputEvent.setType(InputEvent.Type.exit);
        il.exit(inputEvent, circle.x, circle.y, 0, null);

        circle = ui.getTouchCircle(laneIndexTo);

        il = (InputListener) ui.getPressdown(laneIndexTo).getListeners().get(0);
        inputEvent.setType(InputEvent.Type.enter);
        il.enter(inputEvent, circle.x, circle.y, 0, null);
    }

    /**
     * Listeners are kept in the order added; a listener added twice is notified twice.
     */
    public void addInputActionListener(InputActionListener listener) {
        listeners.add(listener);
    }

    public void clearListeners() {
        listeners.clear();
    }
	
	
}
