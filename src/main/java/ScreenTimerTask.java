/*
 * Runs once when its timer fires: it advances a phase counter that TimerHolder keeps for the
 * canvas TimerStarter.getOwner returns, and cancels that canvas's timer. At phase 1 it repaints
 * the canvas; any other phase puts a new LanguageMenuCanvas, held in the game's musicScreen field,
 * on the display.
 */
import java.util.TimerTask;

import javax.microedition.lcdui.Display;

final class ScreenTimerTask extends TimerTask {

    private final TimerStarter owner;

    ScreenTimerTask(TimerStarter owner) {
        this.owner = owner;
    }

    // Stops the timer, then either repaints the current screen or switches to the language menu
    @Override
    public final void run() {
        TimerHolder.getAndIncrementPhase(TimerStarter.getOwner(this.owner));
        TimerHolder.getTimer(TimerStarter.getOwner(this.owner)).cancel();
        // The phase is read after getAndIncrementPhase has run, so the test sees the advanced
        // value.
        if (TimerHolder.getPhase(TimerStarter.getOwner(this.owner)) == 1) {
            TimerStarter.getOwner(this.owner).repaint();
            // serviceRepaints makes the paint finish before run returns.
            TimerStarter.getOwner(this.owner).serviceRepaints();
        } else {
            TimerHolder.getGame(TimerStarter.getOwner(this.owner)).musicScreen = new LanguageMenuCanvas(TimerHolder.getGame(TimerStarter.getOwner(this.owner)));
            TimerHolder.getGame(TimerStarter.getOwner(this.owner)).musicScreen.setFullScreenMode(true);
            TimerHolder.getGame(TimerStarter.getOwner(this.owner)).musicScreen.detectSoftKeys();
            Display.getDisplay(TimerHolder.getGame(TimerStarter.getOwner(this.owner))).setCurrent(TimerHolder.getGame(TimerStarter.getOwner(this.owner)).musicScreen);
        }
    }
}
