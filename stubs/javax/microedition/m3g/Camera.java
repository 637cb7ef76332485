/*
 * Stand-in for the phone's JSR 184 (M3G) renderer: a camera with a perspective projection, whose
 * matrix is the one JSR 184 gives for setPerspective.
 */
package javax.microedition.m3g;

public class Camera extends Node {

    public static final int PERSPECTIVE = 49;

    private float fovy = 60, aspectRatio = 1, near = 1, far = 1000;

    public Camera() {
        super(0);
    }

    public void setPerspective(float fovy, float aspectRatio, float near, float far) {
        this.fovy = fovy;
        this.aspectRatio = aspectRatio;
        this.near = near;
        this.far = far;
    }

    public int getProjection(Transform transform) {
        float h = (float) Math.tan(Math.toRadians(fovy) / 2);
        float w = aspectRatio * h;
        float d = far - near;
        transform.set(new float[] {
            1 / w, 0, 0, 0,
            0, 1 / h, 0, 0,
            0, 0, -(near + far) / d, -2 * near * far / d,
            0, 0, -1, 0});
        return PERSPECTIVE;
    }
}
