/*
 * Chooses a power-of-two sample size when an image header is decoded, so the decoder produces a
 * smaller bitmap. It downsamples only as far as both sides stay at or above a 1280 by 720 box
 * turned to match the image's orientation.
 */
package app.photo;

import android.graphics.ImageDecoder;
import android.util.Size;

import kotlin.jvm.internal.Intrinsics;

public final class ImageDownsampler implements ImageDecoder.OnHeaderDecodedListener {
    @Override
    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        Intrinsics.checkNotNullParameter(info, "info");
        Intrinsics.checkNotNullParameter(source, "<anonymous parameter 2>");
        Size size = info.getSize();
        Intrinsics.checkNotNullExpressionValue(size, "getSize(...)");
        int width = ((Number) size.getWidth()).intValue();
        int height = ((Number) size.getHeight()).intValue();
        // Limits for a landscape image, swapped for portrait and square ones
        int widthLimit = 1280;
        int heightLimit = 720;
        // Square images take the portrait limits because the test is width <= height.
        if (width <= height) {
            widthLimit = 720;
            heightLimit = 1280;
        }
        int sampleSize = 1;
        // Example: 4000x3000 uses the 1280x720 limits, with halves 2000 and 1500. At size 1 both
        // halves reach their limits, so the size becomes 2. Then 1500/2=750 still reaches 720, but
        // 2000/2=1000 is below 1280, so 2 is kept and the image decodes near 2000x1500. A 1300x700
        // image enters here but stops at once with size 1.
        if (height > heightLimit || width > widthLimit) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Double the sample size while both halves still reach their limits
            while (true) {
                if (halfHeight / sampleSize < heightLimit) {
                    break;
                } else if (halfWidth / sampleSize < widthLimit) {
                    break;
                } else {
                    sampleSize *= 2;
                }
            }
        }
        decoder.setTargetSampleSize(sampleSize);
    }
}
