/*
 * Converts a hue, saturation and lightness triple into red, green and blue components stored on
 * the object. setFromHsl works only from its arguments; the public hue, saturation and lightness
 * fields are given defaults by the constructor but are not read by the conversion.
 */
package mesh;

public class HslColor {
    float red;
    float green;
    float blue;
    private float epsilon;
    public float hue;
    public float saturation;
    public float lightness;
    float anchorX;
    float anchorY;
    float anchorZ;
    int sampleRateA;
    int sampleRateB;

    public HslColor() {
        this.epsilon = 0.005f;
        this.hue = 0.0f;
        this.saturation = 0.5f;
        this.lightness = 1.0f;
        this.anchorX = 0.5f;
        this.anchorY = 0.5f;
        this.anchorZ = 0.5f;
        this.sampleRateA = 1;
        this.sampleRateB = 1;
    }

    // Converts HSL (hue in [0, 1)) to RGB and stores it in red, green and blue.
    public void setFromHsl(final float hue, final float saturation, final float lightness) {
        float upper;
        // Upper channel value: l(1+s) up to half lightness, and l+s-ls above it.
        if (lightness <= 0.5f) {
            upper = lightness * (saturation + 1.0f);
        }
        else {
            upper = lightness + saturation - lightness * saturation;
        }
        float max = upper;
        // A zero or negative upper value is replaced by a tiny positive one, so the division below
        // never divides by zero.
        if (upper <= 0.0f) {
            max = 1.0E-7f;
        }
        final float min = lightness + lightness - max;
        // delta below works out to (max - min) * fraction, because max * ((max - min) / max)
        // cancels.
        final float chromaRatio = (max - min) / max;
        final double hueValue = hue;
        final float scaledHue = (float)(hueValue * 6.0);
        // Truncation picks one of six 60-degree sectors. Any sector outside 1 to 5, such as 6 from
        // hue 1.0 or a negative value, takes the first-sector branch.
        final int sector = (int)scaledHue;
        final float fraction = scaledHue - sector;
        final float delta = max * chromaRatio * fraction;
        final float rising = min + delta;
        final float falling = max - delta;
        float red;
        float green;
        float blue;
        // Example: hue 0.25, saturation 1 and lightness 0.5 give max 1, min 0, sector 1 and
        // fraction 0.5, so red is 0.5, green 1 and blue 0.
        if (sector != 1) {
            if (sector != 2) {
                if (sector != 3) {
                    if (sector != 4) {
                        if (sector != 5) {
                            red = max;
                            green = rising;
                            blue = min;
                        }
                        else {
                            red = max;
                            green = min;
                            blue = falling;
                        }
                    }
                    else {
                        red = rising;
                        green = min;
                        blue = max;
                    }
                }
                else {
                    red = min;
                    green = falling;
                    blue = max;
                }
            }
            else {
                red = min;
                green = max;
                blue = rising;
            }
        }
        else {
            red = falling;
            green = max;
            blue = min;
        }
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
