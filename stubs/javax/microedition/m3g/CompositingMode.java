/*
 * Stand-in for the phone's JSR 184 (M3G) renderer: how an appearance's pixels are blended.
 */
package javax.microedition.m3g;

public class CompositingMode {

    public static final int REPLACE = 68;

    private int blending = REPLACE;
    private float alphaThreshold;

    public void setBlending(int mode) {
        blending = mode;
    }

    public void setAlphaThreshold(float threshold) {
        alphaThreshold = threshold;
    }
}
