package com.selrotra.game;

/**
 * The press must happen before the collision check, which uses the target lane's circle.
 */
class TouchTask implements Runnable {
        final int fromLane, toLane;
        final TestBot bot;
        TouchTask(TestBot bot, int fromLane, int toLane){
                this.bot = bot;
                this.fromLane = fromLane;
                this.toLane = toLane;
        }
        @Override
        public void run(){
                bot.moveFinger(fromLane, toLane);
                bot.gameEngine.checkConnectedNoteCollision(bot.ui.getTouchCircle(toLane), toLane);
        }
}
