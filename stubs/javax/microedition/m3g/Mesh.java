/*
 * Stand-in for the phone's JSR 184 (M3G) renderer: a node with one appearance a submesh. With no
 * scene file behind it, each appearance is made on first use, with a polygon mode, a compositing
 * mode and a texture that has an image.
 */
package javax.microedition.m3g;

import java.util.Vector;

public class Mesh extends Group {

    private final Vector appearances = new Vector();

    Mesh(int userID) {
        super(userID);
    }

    public Appearance getAppearance(int index) {
        while (appearances.size() <= index) {
            appearances.addElement(new Appearance());
        }
        return (Appearance) appearances.elementAt(index);
    }
}
