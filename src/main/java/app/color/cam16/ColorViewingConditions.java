/*
 * Builds and holds CAM16 viewing-condition constants, with one shared default set computed once in
 * the static block. That block takes the CamUtils D65 white point and background luminance, adapts
 * the white through the XYZ-to-CAM16 matrix, and derives the adaptation, luminance and background
 * factors that colour conversions read from the fields.
 */
package app.color.cam16;


public final class ColorViewingConditions {
    public static final ColorViewingConditions DEFAULT_CONDITIONS;
    public final float n;
    public final float brightnessAw;
    public final float fl;
    public final float flRoot;
    public final float nbb;
    public final float nc;
    public final float ncb;
    public final float[] rgbD;
    public final float surroundC;
    public final float z;

    static {
        float[] defaultWhitePoint = CamUtils.WHITE_POINT_D65;
        // Adapting luminance is the background Y scaled by 63.66… and divided by 100.
        float adaptingLuminance = (float) ((CamUtils.backgroundY() * 63.66197723675813d) / 100.0d);
        float[][] mXYZ_TO_cAT16 = CamUtils.XYZ_TO_CAM16RGB;
        float rW = ((mXYZ_TO_cAT16[0][0] * defaultWhitePoint[0]) + (mXYZ_TO_cAT16[0][1] * defaultWhitePoint[1])) + (mXYZ_TO_cAT16[0][2] * defaultWhitePoint[2]);
        float gW = ((mXYZ_TO_cAT16[1][0] * defaultWhitePoint[0]) + (mXYZ_TO_cAT16[1][1] * defaultWhitePoint[1])) + (mXYZ_TO_cAT16[1][2] * defaultWhitePoint[2]);
        float bW = ((mXYZ_TO_cAT16[2][0] * defaultWhitePoint[0]) + (mXYZ_TO_cAT16[2][1] * defaultWhitePoint[1])) + (mXYZ_TO_cAT16[2][2] * defaultWhitePoint[2]);
        float nc = 1.0f;
        float surroundOffset;
        float surroundBase;
        // With surround 1.0 the first branch applies, giving surroundC ≈ 0.69.
        if (1.0f >= 0.9f) {
            surroundOffset = 0.100000046f;
            surroundBase = 0.59f;
        } else {
            surroundOffset = 0.12999998f;
            surroundBase = 0.525f;
        }
        float surroundC = surroundOffset + surroundBase;
        // Degree of adaptation falls as adapting luminance drops and is clamped to [0, 1] below.
        float degree = 1.0f - (((1.0f / 3.6f) * ((float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f))) * 1.0f);
        if (degree > 1.0d) {
            degree = 1.0f;
        } else if (degree < 0.0d) {
            degree = 0.0f;
        }
        // Each channel factor blends full adaptation (100 over the white's channel) with none (1)
        // by degree; degree 1 gives 100/rW and degree 0 gives 1.
        float[] rgbD = {100.0f / rW * degree + 1.0f - degree, 100.0f / gW * degree + 1.0f - degree, 100.0f / bW * degree + 1.0f - degree};
        float k = 1.0f / ((5.0f * adaptingLuminance) + 1.0f);
        float k4 = k * k * k * k;
        // k⁴ weights the linear term against the cube-root term, so fl grows with adapting
        // luminance.
        float fl = (k4 * adaptingLuminance) + (0.1f * (1.0f - k4) * (1.0f - k4) * ((float) Math.cbrt(5.0d * adaptingLuminance)));
        float n = CamUtils.backgroundY() / defaultWhitePoint[1];
        float z = ((float) Math.sqrt(n)) + 1.48f;
        // The same value is used for both nbb and ncb.
        float ncb = 0.725f / ((float) Math.pow(n, 0.2d));
        float[] rgbAFactors = new float[]{(float) Math.pow(rgbD[0] * fl * rW / 100.0d, 0.42d), (float) Math.pow(rgbD[1] * fl * gW / 100.0d, 0.42d), (float) Math.pow(rgbD[2] * fl * bW / 100.0d, 0.42d)};
        // The achromatic white is (2R + G + 0.05B) · nbb, where each channel is compressed by
        // 400x/(x + 27.13); the last argument is fl to the quarter power.
        DEFAULT_CONDITIONS = new ColorViewingConditions(n,
                (400.0f * rgbAFactors[2] / (rgbAFactors[2] + 27.13f) * 0.05f
                + (rgbAFactors[0] * 400.0f / (rgbAFactors[0] + 27.13f) * 2.0f + rgbAFactors[1] * 400.0f / (rgbAFactors[1] + 27.13f))) * ncb,
                ncb, ncb, surroundC, nc, rgbD, fl, (float) Math.pow(fl, 0.25d), z);
    }

    /**
     * rgbD is stored as given, so the caller's array becomes the instance's array.
     */
    public ColorViewingConditions(float n, float brightness, float nbb, float ncb, float c, float nc, float[] rgbD, float fl, float flRoot, float z) {
        this.n = n;
        this.brightnessAw = brightness;
        this.nbb = nbb;
        this.ncb = ncb;
        this.surroundC = c;
        this.nc = nc;
        this.rgbD = rgbD;
        this.fl = fl;
        this.flRoot = flRoot;
        this.z = z;
    }
}
