/*
 * Converts colours between packed sRGB ARGB ints and CAM16 appearance values (hue, chroma,
 * lightness and a/b axes) under a ColorViewingConditions. fromArgb goes forward from RGB through
 * linearisation, XYZ, cone space and adaptation; toArgb runs those steps in reverse and leaves the
 * final XYZ-to-int step to ColorUtils. fromJch builds an instance straight from lightness, chroma
 * and hue without touching RGB. Both factories read DEFAULT_CONDITIONS, while toArgb takes its
 * conditions as an argument, so a round trip only lines up when the default conditions are passed
 * back in.
 */
package app.color.cam16;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

public final class Cam16Color {
    public final float chroma;
    public final float aAxis;
    public final float bAxis;
    /**
     * Despite the name, this holds 1.7·J/(1 + 0.007·J) of the lightness J, as computed in both
     * factories.
     */
    public final float brightness;
    public final float hue;
    public final float lightness;

    public Cam16Color(float hue, float chroma, float lightness, float brightness, float aAxis, float bAxis) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.brightness = brightness;
        this.aAxis = aAxis;
        this.bAxis = bAxis;
    }

    /**
     * Uses DEFAULT_CONDITIONS only, and reads only the red, green and blue channels of argb.
     */
    public static Cam16Color fromArgb(int argb) {
        ColorViewingConditions viewing = ColorViewingConditions.DEFAULT_CONDITIONS;
        float linearRed = CamUtils.linearized(Color.red(argb));
        float linearGreen = CamUtils.linearized(Color.green(argb));
        float linearBlue = CamUtils.linearized(Color.blue(argb));

        float[][] XYZ_MATRIX = CamUtils.SRGB_TO_XYZ;
        float x = XYZ_MATRIX[0][0] * linearRed + XYZ_MATRIX[0][1] * linearGreen + XYZ_MATRIX[0][2] * linearBlue;
        float y = XYZ_MATRIX[1][0] * linearRed + XYZ_MATRIX[1][1] * linearGreen + XYZ_MATRIX[1][2] * linearBlue;
        float z = XYZ_MATRIX[2][0] * linearRed + XYZ_MATRIX[2][1] * linearGreen + XYZ_MATRIX[2][2] * linearBlue;

        float[][] CONE_MATRIX = CamUtils.XYZ_TO_CAM16RGB;
        float rC = CONE_MATRIX[0][0] * x + CONE_MATRIX[0][1] * y + CONE_MATRIX[0][2] * z;
        float gC = CONE_MATRIX[1][0] * x + CONE_MATRIX[1][1] * y + CONE_MATRIX[1][2] * z;
        float bC = CONE_MATRIX[2][0] * x + CONE_MATRIX[2][1] * y + CONE_MATRIX[2][2] * z;

        // Chromatic adaptation: each cone channel is scaled by its per-channel rgbD factor before
        // compression.
        float[] rgbDV = viewing.rgbD;
        float rAF = (rgbDV[0] * rC);
        float gAF = (rgbDV[1] * gC);
        float bAF = (rgbDV[2] * bC);

        // Nonlinear response compression works on the magnitude, and signum restores the sign
        // below, so negative cone values stay negative.
        float rAP = (float) Math.pow(Math.abs(rAF) * viewing.fl / 100.0, 0.42);
        float gAP = (float) Math.pow(Math.abs(gAF) * viewing.fl / 100.0, 0.42);
        float bAP = (float) Math.pow(Math.abs(bAF) * viewing.fl / 100.0, 0.42);

        float rA = (Math.signum(rAF) * 400.0F * rAP / (rAP + 27.13F));
        float gA = (Math.signum(gAF) * 400.0F * gAP / (gAP + 27.13F));
        float bA = (Math.signum(bAF) * 400.0F * bAP / (bAP + 27.13F));

        // Opponent red-green (a) and yellow-blue (b) coordinates, built from the compressed
        // responses.
        float a = (float) (11.0 * rA + -12.0 * gA + bA) / 11.0F;
        float b = (float) (rA + gA - 2.0 * bA) / 9.0F;

        float u = (20.0F * rA + 20.0F * gA + 21.0F * bA) / 20.0F;
        float p2 = (40.0F * rA + 20.0F * gA + bA) / 20.0F;

        // atan2 returns a value in (-180, 180], so a result of -90 becomes 270 and the hue ends up
        // in [0, 360).
        float atanDegrees = (float) Math.atan2(b, a) * 180.0F / 3.1415927F;
        if (atanDegrees < 0.0F) {
            atanDegrees += 360.0F;
        } else if (atanDegrees >= 360.0F) {
            atanDegrees -= 360.0F;
        }
        float atanRadians = 3.1415927F * atanDegrees / 180.0F;
        float pow = (p2 * viewing.nbb);
        // Lightness J is 100·(A/Aw)^(c·z), where A = p2·nbb; a colour whose achromatic response
        // equals brightnessAw gives J = 100.
        float lightness = 100.0F * (float) Math.pow(pow / viewing.brightnessAw, viewing.z * viewing.surroundC);
        // result is not used
        Math.sqrt(lightness / 100.0F);
        float awPlusFour = viewing.brightnessAw + 4.0F;
        // t combines the hue eccentricity term, the nc and ncb factors and the a/b magnitude,
        // divided by u + 0.305; it feeds alpha and then chroma = alpha·√(J/100).
        float t = (float) (Math.cos((atanDegrees < 20.14 ? 360.0F + atanDegrees : atanDegrees) * 3.141592653589793 / 180.0 + 2.0) + 3.8) * 0.25F * 3846.1538F * viewing.nc * viewing.ncb * (float) Math.sqrt(a * a + b * b) / (u + 0.305F);
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, viewing.n), 0.73) * (float) Math.pow(t, 0.9);
        float chroma = alpha * (float) Math.sqrt(lightness / 100.0);

        float colorfulness = chroma * viewing.flRoot;
        // result is not used
        Math.sqrt(alpha * viewing.surroundC / awPlusFour);
        // 43.85965 is 1/0.0228, so mStar = ln(1 + 0.0228·M)/0.0228, which compresses colourfulness
        // before it is split into the a/b axes.
        float mStar = (float) Math.log(colorfulness * 0.0228F + 1.0F) * 43.85965F;
        float aAxis = (float) Math.cos(atanRadians) * mStar;
        float bAxis = mStar * (float) Math.sin(atanRadians);
        // Worked number: J = 50 gives 85/1.35 ≈ 62.96, and J = 100 gives 170/1.7 = 100.
        float brightness = 1.7F * lightness / (1.0F + 0.007F * lightness);
        return new Cam16Color(atanDegrees, chroma, lightness, brightness, aAxis, bAxis);
    }

    /**
     * Stores hue exactly as given, with no wrapping into [0, 360). Chroma 0 gives mStar 0, so both
     * axes are 0.
     */
    public static Cam16Color fromJch(float lightness, float chroma, float hue) {
        ColorViewingConditions viewingConditions = ColorViewingConditions.DEFAULT_CONDITIONS;
        float surroundC = viewingConditions.surroundC;

        double lightnessRatio = lightness / 100.0;
        // result is not used
        Math.sqrt(lightnessRatio);
        float awPlusFour = viewingConditions.brightnessAw + 4.0F;
        float colorfulness = viewingConditions.flRoot * chroma;
        // result is not used
        Math.sqrt(chroma / (float) Math.sqrt(lightnessRatio) * viewingConditions.surroundC / awPlusFour);
        float mStar = (float) Math.log(colorfulness * 0.0228 + 1.0) * 43.85965F;
        double hueRadians = 3.1415927F * hue / 180.0F;
        float aAxis = mStar * (float) Math.cos(hueRadians);
        float bAxis = mStar * (float) Math.sin(hueRadians);
        return new Cam16Color(hue, chroma, lightness, 1.7F * lightness / (0.007F * lightness + 1.0F), aAxis, bAxis);
    }

    /**
     * Inverts the fromArgb pipeline for this instance's hue, chroma and lightness under the given
     * conditions; aAxis, bAxis and brightness are not read.
     */
    public final int toArgb(ColorViewingConditions viewingConditions) {
        float chroma = this.chroma;
        float lightness = this.lightness;

        // Zero chroma or zero lightness short-circuits alpha to 0, which avoids dividing by √0.
        // From there t = 0 and gamma = 0, so a and b are 0 and the result is neutral.
        float alpha = (chroma == 0.0 || lightness == 0.0) ? 0.0f : chroma / (float) Math.sqrt(lightness / 100.0);
        float t = (float)Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73), 1.1111111111111112);
        float hueRadians = hue * 3.1415927F / 180.0F;
        float eHue = 0.25F * (float)(Math.cos(2.0 + (double)hueRadians) + 3.8);
        float p1 = eHue * 3846.1538F * viewingConditions.nc * viewingConditions.ncb;
        // p2 undoes the lightness formula: A/nbb with A = Aw·(J/100)^(1/(c·z)).
        float p2 = viewingConditions.brightnessAw * (float) Math.pow(lightness / 100.0, 1.0 / viewingConditions.surroundC / viewingConditions.z) / viewingConditions.nbb;
        float hSin = (float)Math.sin((double)hueRadians);
        float hCos = (float)Math.cos((double)hueRadians);
        float gamma = (0.305F + p2) * 23.0F * t / (t * 108.0F * hSin + (t * 11.0F * hCos + p1 * 23.0F));
        float a = gamma * hCos;
        float b = gamma * hSin;
        // Fixed linear combination that recovers the three compressed cone responses from p2 and
        // the a/b pair.
        float rA = (460.0F * p2 + 451.0F * a + 288.0F * b) / 1403.0F;
        float gA = (460.0F * p2 - 891.0F * a - 261.0F * b) / 1403.0F;
        float bA = (460.0F * p2 - 220.0F * a - 6300.0F * b) / 1403.0F;
        // Inverse compression: |x|·27.13/(400 − |x|) is raised to 1/0.42 (≈ 2.381) below. When |x|
        // exceeds 400 the ratio turns negative and is clamped to 0.
        float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        float rC = Math.signum(rA) * (100.0F / viewingConditions.fl) * (float)Math.pow((double)rCBase, 2.380952380952381);
        float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        float gC = Math.signum(gA) * (100.0F / viewingConditions.fl) * (float)Math.pow((double)gCBase, 2.380952380952381);
        float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        float bC = Math.signum(bA) * (100.0F / viewingConditions.fl) * (float)Math.pow((double)bCBase, 2.380952380952381);
        // Dividing by rgbD undoes the adaptation scaling applied in fromArgb.
        float rF = rC / viewingConditions.rgbD[0];
        float gF = gC / viewingConditions.rgbD[1];
        float bF = bC / viewingConditions.rgbD[2];
        float[][] matrix = CamUtils.CAM16RGB_TO_XYZ;

        float x = matrix[0][0] * rF + matrix[0][1] * gF + matrix[0][2] * bF;
        float y = matrix[1][0] * rF + matrix[1][1] * gF + matrix[1][2] * bF;
        float z = matrix[2][0] * rF + matrix[2][1] * gF + matrix[2][2] * bF;
        // ColorUtils turns the XYZ triple into a packed colour int.
        return ColorUtils.XYZToColor(x, y, z);
    }
}
