/*
 * Stand-in for the phone's JSR 184 (M3G) renderer: a mesh that a skeleton animates. It keeps the
 * There is no skeleton to move.
 */
package javax.microedition.m3g;

public class SkinnedMesh extends Mesh {

    SkinnedMesh(int userID) {
        super(userID);
    }

    public int animate(int time) {
        return 0;
    }
}
