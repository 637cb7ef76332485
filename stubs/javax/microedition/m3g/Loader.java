/*
 * Stand-in for the phone's JSR 184 (M3G) renderer: no .m3g file is read; each load gives a new,
 * empty World whose nodes are made as they are looked up.
 */
package javax.microedition.m3g;

public class Loader {

    private Loader() {
    }

    public static Object[] load(String name) {
        return new Object[] {new World()};
    }
}
