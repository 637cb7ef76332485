/*
 * Stand-in for the phone's JSR 184 (M3G) renderer: the root of a loaded scene. No scene file is
 * read, so find gives the node with that user ID, making it on first use as a SkinnedMesh, which
 * the caller may take as the Group, Mesh or SkinnedMesh it expects.
 */
package javax.microedition.m3g;

public class World extends Group {

    World() {
        super(0);
    }

    public Node find(int userID) {
        for (int i = 0; i < children.size(); i++) {
            Node child = (Node) children.elementAt(i);
            if (child.getUserID() == userID) {
                return child;
            }
        }
        Node child = new SkinnedMesh(userID);
        children.addElement(child);
        return child;
    }
}
