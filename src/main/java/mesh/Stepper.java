/*
 * Walks a position through a grid in which step counts places within a segment of segmentLength
 * places and segment counts whole segments; getX and getZ turn these into coordinates from the
 * origin and the per-place deltas. configure resets the walk, and advance then moves one place
 * every repeat calls. Mode 0 runs once and reports when it ends, mode 1 bounces back and forth,
 * and other modes wrap to the start.
 */
package mesh;

public class Stepper {
    int index;
    int count;
    int length;
    int step;
    int segmentLength;
    int segment;
    float originX;
    float originZ;
    float stepX;
    float stepZ;
    int flag;
    int mode;
    int repeat;
    int tick;
    int reverse;
    public Stepper() {
        flag = 0;
        mode = 1;
        repeat = 1;
        tick = 0;
        reverse = 0;
    }
    public float getX() {
        return originX + (stepX * step);
    }
    public float getZ() {
        return originZ + (stepZ * segment);
    }
    public void configure(int length, int segmentLength, int mode, float originX, float originZ, float stepX, float stepZ) {
        count = 0;
        this.length = length;
        this.mode = mode;
        this.originX = originX;
        this.originZ = originZ;
        this.stepX = stepX;
        this.stepZ = stepZ;
        step = 0;
        this.segmentLength = segmentLength;
        segment = 0;
    }
    public int isDone() {
        // Returns 1 only in mode 0 once count has reached length; every other mode always returns
        // 0.
        return (mode != 0 || count < length) ? 0 : 1;
    }
    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }
    public int advance() {
        // tick counts down the calls between moves; with a repeat of 3, the first call moves and
        // then every third call after it moves again.
        tick--;
        if (tick > 0) {
            return 0;
        }
        tick = repeat;
        if (mode == 0) {
            step++;
            if (step >= segmentLength) {
                step = 0;
                segment++;
            }
            count++;
            if (count >= length) {
                return 1;
            }
        } else if (mode == 1) {
            if (reverse == 0) {
                step++;
                if (step >= segmentLength) {
                    step = 0;
                    segment++;
                }
                count++;
                if (count >= length) {
                    // At either end the overshoot is undone and the direction flips, and with a
                    // repeat of 1 the recursive call moves at once, so for a length of 3 count
                    // runs 1, 2, 1, 0, 1, 2 and never shows 3.
                    reverse = 1;
                    step--;
                    if (step < 0) {
                        step = segmentLength - 1;
                        segment--;
                    }
                    count--;
                    advance();
                }
            } else {
                step--;
                if (step < 0) {
                    step = segmentLength - 1;
                    segment--;
                }
                count--;
                if (count < 0) {
                    reverse = 0;
                    step++;
                    if (step >= segmentLength) {
                        step = 0;
                        segment++;
                    }
                    count++;
                    advance();
                }
            }
        } else {
            step++;
            if (step >= segmentLength) {
                step = 0;
                segment++;
            }
            count++;
            if (count >= length) {
                if (mode == 0) {
                    return 1;
                }
                count = 0;
                segment = 0;
                step = 0;
            }
        }
        return 0;
    }
}
