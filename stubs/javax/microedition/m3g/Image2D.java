/*
 * Stand-in for the phone's JSR 184 (M3G) renderer: an image of a given pixel format, made from
 * an lcdui Image.
 */
package javax.microedition.m3g;

public class Image2D {

    public static final int RGBA = 100;

    private final int format;

    public Image2D(int format, Object image) {
        this.format = format;
    }

    public int getFormat() {
        return format;
    }
}
