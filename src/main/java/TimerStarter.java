/*
 * Creates a fresh Timer and stores it in the given TimerHolder; when the holder's phase is 0, 1 or
 * 2, it schedules one ScreenTimerTask to run once after 2000 ms, and other phases schedule
 * nothing.
 */
import java.util.Timer;

public final class TimerStarter {

  private final TimerHolder owner;

  public TimerStarter(TimerHolder timerHolder) {
    this.owner = timerHolder;
    TimerHolder.setTimer(timerHolder, new Timer());
    if (TimerHolder.getPhase(timerHolder) == 0) {
      TimerHolder.getTimer(timerHolder)
        .schedule(new ScreenTimerTask(this), 2000L);
    }

    if (TimerHolder.getPhase(timerHolder) == 1) {
      TimerHolder.getTimer(timerHolder)
        .schedule(new ScreenTimerTask(this), 2000L);
    }

    if (TimerHolder.getPhase(timerHolder) == 2) {
      TimerHolder.getTimer(timerHolder)
        .schedule(new ScreenTimerTask(this), 2000L);
    }

  }

  /**
   * Static accessor for the holder passed to the constructor.
   */
  static TimerHolder getOwner(TimerStarter timerStarter) {
    return timerStarter.owner;
  }
}
