/*
 * Timer task that passes its stored command to Testing.runCommand each time it fires.
 */
package com.selrotra;

import com.badlogic.gdx.utils.Timer;

class TestingCommandTask extends Timer.Task {
    final Testing testing;
    final Testing.TestingCommand command;

    TestingCommandTask(Testing testing, Testing.TestingCommand command) {
        this.testing = testing;
        this.command = command;
    }

    @Override
    public void run() {
        testing.runCommand(command);
    }
}
