package mesh;

/**
 * Mutable float vector. Helpers here write results into an existing instance rather than returning
 * a new one.
 */
public class Vec3 {
    float x;
    float y;
    float z;

    // out = a x b; components are read in an order that stays correct when out is b
    static void cross(final Vec3 out, final Vec3 a, final Vec3 b) {
        final float ay = a.y;
        final float bx = b.x;
        final float by = b.y;
        final float bz = b.z;
        final float az = a.z;
        out.x = (ay * bz) - (by * az);
        final float ax = a.x;
        out.y = (az * bx) - (bz * ax);
        out.z = (ax * by) - (a.y * bx);
    }

    /**
     * There is no normalization, so for unit vectors the result is the cosine of the angle between
     * them.
     */
    static float dot(final Vec3 a, final Vec3 b) {
        return (a.x * b.x) + (a.y * b.y) + (a.z * b.z);
    }
}
