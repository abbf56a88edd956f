/*
 * Runnable that releases the test bot's press on the given lane index when run.
 */
package com.selrotra.game;

class ReleaseTask implements Runnable{
        final int index;
        final TestBot bot;
        ReleaseTask(TestBot bot, int index){
                this.bot = bot;
                this.index = index;
        }
        @Override
        public void run(){
                bot.releasePress(index);
        }
}
