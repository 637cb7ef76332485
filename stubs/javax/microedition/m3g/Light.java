/*
 * Stand-in for the phone's JSR 184 (M3G) renderer: a light source. Nothing is lit.
 */
package javax.microedition.m3g;

public class Light extends Node {

    public static final int AMBIENT = 128;
    public static final int OMNI = 130;

    public Light() {
        super(0);
    }

    public void setMode(int mode) {
    }

    public void setColor(int rgb) {
    }

    public void setIntensity(float intensity) {
    }
}
