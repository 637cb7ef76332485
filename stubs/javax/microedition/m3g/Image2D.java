/*
 * Stand-in for the phone's JSR 184 (M3G) renderer: an image of a given pixel format, made from
 * an lcdui Image.
 */
package javax.microedition.m3g;

public class Image2D {

    public static final int RGBA = 100;

    private final int format;
    private final Object image;

    public Image2D(int format, Object image) {
        this.format = format;
        this.image = image;
    }

    public int getFormat() {
        return format;
    }
}
