/*
 * Stand-in for the phone's JSR 184 (M3G) renderer: polygon settings of an appearance.
 */
package javax.microedition.m3g;

public class PolygonMode {

    public void setPerspectiveCorrectionEnable(boolean enable) {
    }
}
