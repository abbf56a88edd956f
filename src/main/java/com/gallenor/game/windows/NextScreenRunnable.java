package com.gallenor.game.windows;

class NextScreenRunnable implements Runnable {
    final ReloadOptionsThenNextScreenRunnable parent;

    NextScreenRunnable(ReloadOptionsThenNextScreenRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Runs only after the parent has saved the option settings.
        parent.screen.game.NextScreen();
    }
}
