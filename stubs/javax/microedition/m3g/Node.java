/*
 * Stand-in for the phone's JSR 184 (M3G) renderer, which no registry serves: a scene graph node
 * with its user ID, its rendering flag and its own translation and scale. It draws nothing.
 */
package javax.microedition.m3g;

public class Node {

    private final int userID;
    private boolean renderingEnabled = true;
    private final float[] translation = new float[3];
    private final float[] scale = {1, 1, 1};

    Node(int userID) {
        this.userID = userID;
    }

    public int getUserID() {
        return userID;
    }

    public void setRenderingEnable(boolean enable) {
        renderingEnabled = enable;
    }

    public void getTranslation(float[] xyz) {
        System.arraycopy(translation, 0, xyz, 0, 3);
    }

    public void translate(float tx, float ty, float tz) {
        translation[0] += tx;
        translation[1] += ty;
        translation[2] += tz;
    }

    public void scale(float sx, float sy, float sz) {
        scale[0] *= sx;
        scale[1] *= sy;
        scale[2] *= sz;
    }
}
