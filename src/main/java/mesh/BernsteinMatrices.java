/*
 * Precomputes Bernstein basis weights for a fixed number of control points at three fixed sample
 * counts, then uses them to evaluate a polynomial curve through 3D points. The static counts are
 * set in the static initializer and read by the constructor to size the three weight tables, so
 * they must hold their final values before any instance is built. The constructor fills the tables
 * through computeMatrices, which calls factorial for the binomial coefficients. applyBernstein
 * then picks the table whose sample count equals the requested count and forms each output point
 * as a weighted sum of the control points.
 */
package mesh;

public class BernsteinMatrices {
    /**
     * Number of control points; the curve degree is one less, which is 4 with the value of 5 set
     * below.
     */
    public static int controlPoints;
    /**
     * Sample count of matrixA; with 14 samples, t steps by 1/13.
     */
    public static int sampleCount;
    public static int sampleCountB;
    public static int sampleCountC;
    /**
     * Indexed [controlPoint][sample], so each column holds the weights of all control points at
     * one value of t.
     */
    private double[][] matrixA;
    private double[][] matrixB;
    private double[][] matrixC;
    /**
     * Holds 0! to 7!; factorial reads it and clamps larger arguments.
     */
    long[] factorials;

    BernsteinMatrices() {
        this.matrixA = new double[BernsteinMatrices.controlPoints][BernsteinMatrices.sampleCount];
        this.matrixB = new double[BernsteinMatrices.controlPoints][BernsteinMatrices.sampleCountB];
        this.matrixC = new double[BernsteinMatrices.controlPoints][BernsteinMatrices.sampleCountC];
        // Must be filled before computeMatrices runs on the next line, because that method reads
        // this table through factorial.
        this.factorials = new long[] { 1L, 1L, 2L, 6L, 24L, 120L, 720L, 5040L };
        this.computeMatrices();
    }

    // Evaluates the curve of the control points at `count` evenly spaced samples; returns 0 for an unsupported count.
    int applyBernstein(final Vec3[] out, final Vec3[] controls, final int count) {
        // The counts are compared in the order A, B, C, so if two were equal the first matching
        // table would be used.
        if (count == BernsteinMatrices.sampleCount) {
            for (int i = 0; i < BernsteinMatrices.sampleCount; ++i) {
                float sumX = 0.0f;
                float sumY = 0.0f;
                float sumZ = 0.0f;
                // controls must hold at least controlPoints entries, and out must hold count
                // existing Vec3 objects, since the results are written into them rather than into
                // new objects.
                for (int j = 0; j < BernsteinMatrices.controlPoints; ++j) {
                    final double accX = sumX;
                    final double px = controls[j].x;
                    final double[][] matrixA = this.matrixA;
                    final double weightX = matrixA[j][i];
                    // Each product is added in double, and the running sum is rounded back to
                    // float after every term.
                    sumX = (float)(accX + px * weightX);
                    final double accY = sumY;
                    final double py = controls[j].y;
                    final double weightY = matrixA[j][i];
                    sumY = (float)(accY + py * weightY);
                    final double accZ = sumZ;
                    final double pz = controls[j].z;
                    final double weightZ = matrixA[j][i];
                    sumZ = (float)(accZ + pz * weightZ);
                }
                out[i].x = sumX;
                out[i].y = sumY;
                out[i].z = sumZ;
            }
            return 1;
        }
        if (count == BernsteinMatrices.sampleCountB) {
            for (int k = 0; k < BernsteinMatrices.sampleCountB; ++k) {
                float sumX = 0.0f;
                float sumY = 0.0f;
                float sumZ = 0.0f;
                for (int l = 0; l < BernsteinMatrices.controlPoints; ++l) {
                    final double accX = sumX;
                    final double px = controls[l].x;
                    final double[][] matrixB = this.matrixB;
                    final double weightX = matrixB[l][k];
                    sumX = (float)(accX + px * weightX);
                    final double accY = sumY;
                    final double py = controls[l].y;
                    final double weightY = matrixB[l][k];
                    sumY = (float)(accY + py * weightY);
                    final double accZ = sumZ;
                    final double pz = controls[l].z;
                    final double weightZ = matrixB[l][k];
                    sumZ = (float)(accZ + pz * weightZ);
                }
                out[k].x = sumX;
                out[k].y = sumY;
                out[k].z = sumZ;
            }
            return 1;
        }
        if (count == BernsteinMatrices.sampleCountC) {
            for (int sample = 0; sample < BernsteinMatrices.sampleCountC; ++sample) {
                float sumX = 0.0f;
                float sumY = 0.0f;
                float sumZ = 0.0f;
                for (int point = 0; point < BernsteinMatrices.controlPoints; ++point) {
                    final double accX = sumX;
                    final double px = controls[point].x;
                    final double[][] matrixC = this.matrixC;
                    final double weightX = matrixC[point][sample];
                    sumX = (float)(accX + px * weightX);
                    final double accY = sumY;
                    final double py = controls[point].y;
                    final double weightY = matrixC[point][sample];
                    sumY = (float)(accY + py * weightY);
                    final double accZ = sumZ;
                    final double pz = controls[point].z;
                    final double weightZ = matrixC[point][sample];
                    sumZ = (float)(accZ + pz * weightZ);
                }
                out[sample].x = sumX;
                out[sample].y = sumY;
                out[sample].z = sumZ;
            }
            return 1;
        }
        // A return of 0 tells the caller that nothing was written to out.
        return 0;
    }

    /**
     * Recomputes into the existing arrays, whose sizes were fixed from the static counts at
     * construction.
     */
    void reset() {
        this.computeMatrices();
    }

    // Fills each matrix with the Bernstein basis weights at t = sample / (samples - 1).
    void computeMatrices() {
        for (int i = 0; i < BernsteinMatrices.controlPoints; ++i) {
            // Binomial coefficient (n-1)! / (i! (n-1-i)!); with 5 control points and i = 2 this is
            // 24 / (2 * 2) = 6.
            final double total = (double)this.factorial(BernsteinMatrices.controlPoints - 1);
            final int power = i;
            final double left = (double)this.factorial(power);
            final int restIndex = BernsteinMatrices.controlPoints - 1 - i;
            final double right = (double)this.factorial(restIndex);
            final double binomial = total / (left * right);
            for (int j = 0; j < BernsteinMatrices.sampleCount; ++j) {
                final double step = j;
                final double last = BernsteinMatrices.sampleCount - 1;
                // t runs from 0 at the first sample to exactly 1 at the last; with sampleCountB =
                // 10, sample 3 gives t = 3/9.
                final double t = step / last;
                // Math.pow(0, 0) is 1, so at t = 0 only point 0 gets weight 1, and at t = 1 only
                // the last point does. The curve therefore starts and ends on the first and last
                // control points, and the weights in each column add up to 1.
                this.matrixA[i][j] = binomial * Math.pow(t, power) * Math.pow(1.0 - t, BernsteinMatrices.controlPoints - 1.0 - i);
            }
        }
        for (int k = 0; k < BernsteinMatrices.controlPoints; ++k) {
            final double total = (double)this.factorial(BernsteinMatrices.controlPoints - 1);
            final int power = k;
            final double left = (double)this.factorial(power);
            final int restIndex = BernsteinMatrices.controlPoints - 1 - k;
            final double right = (double)this.factorial(restIndex);
            final double binomial = total / (left * right);
            for (int l = 0; l < BernsteinMatrices.sampleCountB; ++l) {
                final double step = l;
                final double last = BernsteinMatrices.sampleCountB - 1;
                final double t = step / last;
                this.matrixB[k][l] = binomial * Math.pow(t, power) * Math.pow(1.0 - t, BernsteinMatrices.controlPoints - 1.0 - k);
            }
        }
        for (int point = 0; point < BernsteinMatrices.controlPoints; ++point) {
            final double total = (double)this.factorial(BernsteinMatrices.controlPoints - 1);
            final int power = point;
            final double left = (double)this.factorial(power);
            final int restIndex = BernsteinMatrices.controlPoints - 1 - point;
            final double right = (double)this.factorial(restIndex);
            final double binomial = total / (left * right);
            for (int sample = 0; sample < BernsteinMatrices.sampleCountC; ++sample) {
                final double step = sample;
                final double last = BernsteinMatrices.sampleCountC - 1;
                final double t = step / last;
                this.matrixC[point][sample] = binomial * Math.pow(t, power) * Math.pow(1.0 - t, BernsteinMatrices.controlPoints - 1.0 - point);
            }
        }
    }

    // Table lookup; values above 7 are clamped to 7!.
    long factorial(final int value) {
        // A negative value would index outside the table; this class passes only 0 to
        // controlPoints - 1.
        final int index = (value > 7) ? 7 : value;
        return this.factorials[index];
    }

    static {
        // These run before any constructor, so they size the tables of every instance.
        BernsteinMatrices.controlPoints = 5;
        BernsteinMatrices.sampleCount = 14;
        BernsteinMatrices.sampleCountB = 10;
        BernsteinMatrices.sampleCountC = 6;
    }
}
