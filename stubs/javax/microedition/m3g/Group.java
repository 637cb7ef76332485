/*
 * Stand-in for the phone's JSR 184 (M3G) renderer: a node that holds child nodes.
 */
package javax.microedition.m3g;

import java.util.Vector;

public class Group extends Node {

    final Vector children = new Vector();

    Group(int userID) {
        super(userID);
    }

    /** A node that is not a child of this group is ignored, as JSR 184 does. */
    public void removeChild(Node child) {
        children.removeElement(child);
    }
}
