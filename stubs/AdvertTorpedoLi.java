/*
 * Stand-in for the ad network's start screen, which is not rebuilt here: a blank Canvas. It is the
 * start screen until it has been shown once; then, after a moment, it hands back to the MIDlet
 * with startOriginApp() from a thread of its own, since startOriginApp waits for the display to
 * switch and the event thread does the switching.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class AdvertTorpedoLi extends Canvas {

    private static AdvertTorpedoLi instance;

    private final ExtendTorpedoMidlet midlet;
    private boolean shown;

    private AdvertTorpedoLi(ExtendTorpedoMidlet midlet) {
        this.midlet = midlet;
    }

    public static synchronized AdvertTorpedoLi Instance(ExtendTorpedoMidlet midlet) {
        if (instance == null) {
            instance = new AdvertTorpedoLi(midlet);
        }
        return instance;
    }

    public boolean isStartScreen() {
        return !shown;
    }

    protected void paint(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, getWidth(), getHeight());
    }

    protected void showNotify() {
        if (shown) {
            return;
        }
        shown = true;
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                }
                midlet.startOriginApp();
            }
        }.start();
    }
}
