/*
 * Stand-in for the phone's JSR 184 (M3G) renderer: how an appearance's pixels are blended.
 */
package javax.microedition.m3g;

public class CompositingMode {

    public static final int REPLACE = 68;

    public void setBlending(int mode) {
    }

    public void setAlphaThreshold(float threshold) {
    }
}
