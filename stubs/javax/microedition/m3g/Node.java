/*
 * Stand-in for the phone's JSR 184 (M3G) renderer, which no registry serves: a scene graph node
 * with its user ID and its own translation. It draws nothing.
 */
package javax.microedition.m3g;

public class Node {

    private final int userID;
    private final float[] translation = new float[3];

    Node(int userID) {
        this.userID = userID;
    }

    public int getUserID() {
        return userID;
    }

    public void setRenderingEnable(boolean enable) {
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
    }
}
