/*
 * Stand-in for the phone's JSR 184 (M3G) renderer: the one 3D context. It binds to a target and
 * takes the camera, lights and nodes that a frame is made of, and draws nothing.
 */
package javax.microedition.m3g;

public class Graphics3D {

    public static final int ANTIALIAS = 2;
    public static final int DITHER = 4;
    public static final int TRUE_COLOR = 8;

    private static Graphics3D instance;

    private int lightCount;

    private Graphics3D() {
    }

    public static synchronized Graphics3D getInstance() {
        if (instance == null) {
            instance = new Graphics3D();
        }
        return instance;
    }

    public void bindTarget(Object target, boolean depthBuffer, int hints) {
    }

    public void releaseTarget() {
    }

    public void setViewport(int x, int y, int width, int height) {
    }

    public void clear(Background background) {
    }

    public void setCamera(Camera camera, Transform transform) {
    }

    public int addLight(Light light, Transform transform) {
        return lightCount++;
    }

    public void setLight(int index, Light light, Transform transform) {
    }

    public void render(Node node, Transform transform) {
    }
}
