/*
 * Stand-in for the phone's JSR 184 (M3G) renderer: a 4 x 4 matrix, as JSR 184 defines it. get and
 * set use row-major order, so the translation is at 3, 7 and 11; the post- methods multiply the
 * matrix on the right; angles are in degrees.
 */
package javax.microedition.m3g;

/**
 * Keeps one row-major matrix that the post- methods multiply on the right through postMultiply,
 * and that invert solves in place.
 */
public class Transform {

    private final float[] m = new float[16];

    public Transform() {
        setIdentity();
    }

    private void setIdentity() {
        for (int i = 0; i < 16; i++) {
            m[i] = (i % 5 == 0) ? 1 : 0;
        }
    }

    public void set(Transform transform) {
        System.arraycopy(transform.m, 0, m, 0, 16);
    }

    public void set(float[] matrix) {
        System.arraycopy(matrix, 0, m, 0, 16);
    }

    public void get(float[] matrix) {
        System.arraycopy(m, 0, matrix, 0, 16);
    }

    public void postTranslate(float tx, float ty, float tz) {
        postMultiply(new float[] {1, 0, 0, tx, 0, 1, 0, ty, 0, 0, 1, tz, 0, 0, 0, 1});
    }

    public void postRotate(float angle, float ax, float ay, float az) {
        float length = (float) Math.sqrt(ax * ax + ay * ay + az * az);
        // A zero axis with a nonzero angle returns here unchanged in this stub, unlike JSR 184,
        // which throws IllegalArgumentException.
        if (angle == 0 || length == 0) {
            return;
        }
        float x = ax / length, y = ay / length, z = az / length;
        float c = (float) Math.cos(Math.toRadians(angle));
        float s = (float) Math.sin(Math.toRadians(angle));
        float t = 1 - c;
        postMultiply(new float[] {
            t * x * x + c, t * x * y - s * z, t * x * z + s * y, 0,
            t * x * y + s * z, t * y * y + c, t * y * z - s * x, 0,
            t * x * z - s * y, t * y * z + s * x, t * z * z + c, 0,
            0, 0, 0, 1});
    }

    /** Inverts the matrix by Gauss-Jordan elimination; a singular matrix throws ArithmeticException. */
    public void invert() {
        float[] a = new float[16];
        System.arraycopy(m, 0, a, 0, 16);
        setIdentity();
        for (int col = 0; col < 4; col++) {
            int pivot = col;
            for (int row = col + 1; row < 4; row++) {
                if (Math.abs(a[row * 4 + col]) > Math.abs(a[pivot * 4 + col])) {
                    pivot = row;
                }
            }
            if (a[pivot * 4 + col] == 0) {
                throw new ArithmeticException("singular matrix");
            }
            swapRows(a, col, pivot);
            swapRows(m, col, pivot);
            float scale = a[col * 4 + col];
            for (int k = 0; k < 4; k++) {
                a[col * 4 + k] /= scale;
                m[col * 4 + k] /= scale;
            }
            for (int row = 0; row < 4; row++) {
                float factor = a[row * 4 + col];
                if (row != col && factor != 0) {
                    for (int k = 0; k < 4; k++) {
                        a[row * 4 + k] -= factor * a[col * 4 + k];
                        m[row * 4 + k] -= factor * m[col * 4 + k];
                    }
                }
            }
        }
    }

    /** Multiplies each 4-element column vector of the array by this matrix, in place. */
    public void transform(float[] vectors) {
        float[] v = new float[4];
        // An array whose length is not a multiple of four has its trailing elements left unchanged
        // here, unlike JSR 184, which throws IllegalArgumentException.
        for (int i = 0; i + 3 < vectors.length; i += 4) {
            for (int row = 0; row < 4; row++) {
                v[row] = m[row * 4] * vectors[i] + m[row * 4 + 1] * vectors[i + 1]
                    + m[row * 4 + 2] * vectors[i + 2] + m[row * 4 + 3] * vectors[i + 3];
            }
            System.arraycopy(v, 0, vectors, i, 4);
        }
    }

    private void postMultiply(float[] b) {
        float[] r = new float[16];
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                float sum = 0;
                for (int k = 0; k < 4; k++) {
                    sum += m[row * 4 + k] * b[k * 4 + col];
                }
                r[row * 4 + col] = sum;
            }
        }
        System.arraycopy(r, 0, m, 0, 16);
    }

    private static void swapRows(float[] a, int r1, int r2) {
        for (int k = 0; k < 4; k++) {
            float tmp = a[r1 * 4 + k];
            a[r1 * 4 + k] = a[r2 * 4 + k];
            a[r2 * 4 + k] = tmp;
        }
    }
}
