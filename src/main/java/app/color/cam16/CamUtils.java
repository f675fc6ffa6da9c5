/*
 * Static helpers for the CAM16 model: fixed 3x3 matrices between XYZ and CAM16 RGB and from sRGB
 * to XYZ, the D65 white point, and two functions that produce luminance on that same 0 to 100
 * scale.
 */
package app.color.cam16;

/**
 * Colour-space constants and conversions used by Cam16Color and ColorViewingConditions.
 */
public final class CamUtils {
    public static final float[][] XYZ_TO_CAM16RGB = {
            {0.401288f, 0.650173f, -0.051461f}, {-0.250268f, 1.204414f, 0.045854f}, {-0.002079f, 0.048952f, 0.953127f}};
    public static final float[][] CAM16RGB_TO_XYZ = {
            {1.8620678f, -1.0112547f, 0.14918678f}, {0.38752654f, 0.62144744f, -0.00897398f}, {-0.0158415f, -0.03412294f, 1.0499644f}};
    public static final float[] WHITE_POINT_D65 = {95.047f, 100.0f, 108.883f};
    public static final float[][] SRGB_TO_XYZ = {
            {0.41233894f, 0.35762063f, 0.18051042f}, {0.2126f, 0.7152f, 0.0722f}, {0.01932141f, 0.11916382f, 0.9503448f}};

    /** Relative luminance Y (0 to 100) of a mid-grey, L* 50. */
    public static float backgroundY() {
        // Inverts the CIE L* formula above its linear part: (66/116)^3 × 100 gives about 18.42.
        return (float) Math.pow((50.0 + 16.0) / 116.0, 3.0) * 100.0f;
    }

    /** An sRGB channel (0 to 255) as linear light, 0 to 100. */
    public static float linearized(int rgbComponent) {
        float normalized = rgbComponent / 255.0f;
        // sRGB decoding is linear below the 0.04045 knee and a 2.4 power curve above it; 10 gives
        // about 0.30, and 128 gives about 21.59.
        if (normalized <= 0.04045f) {
            return normalized / 12.92f * 100.0f;
        }
        return (float) Math.pow((normalized + 0.055f) / 1.055f, 2.4f) * 100.0f;
    }
}
