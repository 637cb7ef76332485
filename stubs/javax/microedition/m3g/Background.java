/*
 * Stand-in for the phone's JSR 184 (M3G) renderer: what a frame is cleared to.
 */
package javax.microedition.m3g;

public class Background {

    public void setColor(int argb) {
    }
}
