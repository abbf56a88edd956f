package com.selrotra.game;

/**
 * The press must happen before the collision check, which uses this touch id's circle.
 */
class TouchTask implements Runnable {
        final int lane, touchId;
        final TestBot bot;
        TouchTask(TestBot bot, int lane, int touchId){
                this.bot = bot;
                this.lane = lane;
                this.touchId = touchId;
        }
        @Override
        public void run(){
                bot.moveFinger(lane, touchId);
                bot.gameEngine.checkConnectedNoteCollision(bot.ui.getTouchCircle(touchId), touchId);
        }
}
