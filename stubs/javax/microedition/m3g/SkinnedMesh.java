/*
 * Stand-in for the phone's JSR 184 (M3G) renderer: a mesh that a skeleton animates. It keeps the
 * time it was last animated to; there is no skeleton to move.
 */
package javax.microedition.m3g;

public class SkinnedMesh extends Mesh {

    private int animationTime;

    SkinnedMesh(int userID) {
        super(userID);
    }

    public int animate(int time) {
        animationTime = time;
        return 0;
    }
}
