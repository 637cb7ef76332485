/*
 * Stand-in for the phone's JSR 184 (M3G) renderer: a texture made from an Image2D.
 */
package javax.microedition.m3g;

public class Texture2D {

    public static final int FUNC_DECAL = 226;

    private final Image2D image;

    public Texture2D(Image2D image) {
        this.image = image;
    }

    public Image2D getImage() {
        return image;
    }

    public void setBlending(int func) {
    }
}
