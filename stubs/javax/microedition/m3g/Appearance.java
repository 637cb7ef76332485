/*
 * Stand-in for the phone's JSR 184 (M3G) renderer: how a submesh is drawn. It starts with a
 * polygon mode, a compositing mode and, in unit 0, a texture with an RGBA image, as a loaded
 * player model does.
 */
package javax.microedition.m3g;

public class Appearance {

    private final PolygonMode polygonMode = new PolygonMode();
    private final CompositingMode compositingMode = new CompositingMode();
    private final Texture2D[] textures = {new Texture2D(new Image2D(Image2D.RGBA, null)), null};

    public PolygonMode getPolygonMode() {
        return polygonMode;
    }

    public CompositingMode getCompositingMode() {
        return compositingMode;
    }

    public void setTexture(int unit, Texture2D texture) {
        textures[unit] = texture;
    }

    public Texture2D getTexture(int unit) {
        return textures[unit];
    }
}
