package androidx.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import java.util.LinkedHashSet;

import app.image.decode.g_2;

import okio.e0_2;
import okio.g0_2;
import zc.g0_2$a;

/**
 * Produces a value chosen by a. Any failure, checked or not, leaves invoke unwrapped through
 * sneakyThrow.
 */
public final class e_2 implements wb.a_2 {
    public final int a;
    public final Object b;

    public e_2(int type, Object target) {
        a = type;
        b = target;
    }

    @Override
    public final Object invoke() {
        try {
            int type = a;
            Object target = b;
            switch (type) {
                case 0:
                    return j_2.d((j_2) target);
                case 1:
                    {
                        k1.b_2 decoder = (k1.b_2) target;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        k1.m_2 imageSource = decoder.a;
                        zc.j_2 rawSource = imageSource.b();
                        k1.b_2.a_2 exceptionSource = new k1.b_2.a_2(rawSource);
                        // Read errors are kept in exceptionSource.b rather than thrown from the
                        // stream. That field is checked after every decode pass.
                        g0_2 source = f5.e_2.p(exceptionSource);
                        // First pass reads only the bounds, from a peek of the source.
                        options.inJustDecodeBounds = true;
                        g0_2 peekSource = f5.e_2.p(new e0_2(source));
                        BitmapFactory.decodeStream(new g0_2$a(peekSource), null, options);
                        // A read error during the bounds pass stops the decode before any options
                        // are chosen.
                        Exception boundsException = exceptionSource.b;
                        if (boundsException != null) {
                            throw boundsException;
                        }
                        // Must be reset, or the second decode would again return only bounds.
                        options.inJustDecodeBounds = false;
                        Paint paint = k1.j_2.a;
                        String outMimeType = options.outMimeType;
                        LinkedHashSet exifMimeTypes = k1.k_2.a;
                        // Ordinal 0 never reads EXIF, 1 reads it only for MIME types in k1.k_2.a,
                        // and 2 always reads it. Any other ordinal throws.
                        int exifPolicy = decoder.d.ordinal();
                        boolean readExif;
                        if (exifPolicy != 0) {
                            if (exifPolicy != 1) {
                                if (exifPolicy != 2) {
                                    throw new kb.t_2();
                                }
                                readExif = true;
                            } else if (outMimeType == null || !k1.k_2.a.contains(outMimeType)) {
                                readExif = false;
                            } else {
                                readExif = true;
                            }
                        } else {
                            readExif = false;
                        }
                        g_2 exifData;
                        if (readExif) {
                            boolean exifDebug = r0.a_2.l;
                            g0_2 exifSource = f5.e_2.p(new e0_2(source));
                            g0_2$a exifStream = new g0_2$a(exifSource);
                            k1.h_2 exifInput = new k1.h_2(exifStream);
                            r0.a_2 exif = new r0.a_2(exifInput);
                            // A missing or unparsable Orientation counts as 1, which gives no flip
                            // and no rotation. The tag is read twice, once for the flip and once
                            // for the angle.
                            r0.a_2.c_2 flipAttribute = exif.c("Orientation");
                            int flipOrientation;
                            if (flipAttribute != null) {
                                try {
                                    flipOrientation = flipAttribute.f(exif.f);
                                } catch (NumberFormatException e) {
                                    flipOrientation = 1;
                                }
                            } else {
                                flipOrientation = 1;
                            }
                            // Orientations 2, 4, 5 and 7 are mirrored.
                            boolean flipped = flipOrientation == 2 || flipOrientation == 7 || flipOrientation == 4 || flipOrientation == 5;
                            r0.a_2.c_2 rotationAttribute = exif.c("Orientation");
                            int rotationOrientation;
                            if (rotationAttribute != null) {
                                try {
                                    rotationOrientation = rotationAttribute.f(exif.f);
                                } catch (NumberFormatException e) {
                                    rotationOrientation = 1;
                                }
                            } else {
                                rotationOrientation = 1;
                            }
                            int rotationDegrees;
                            // For example, orientation 7 gives flipped and 90 degrees, and
                            // orientation 3 gives not flipped and 180 degrees.
                            switch (rotationOrientation) {
                                case 3:
                                case 4:
                                    rotationDegrees = 180;
                                    break;
                                case 5:
                                case 8:
                                    rotationDegrees = 270;
                                    break;
                                case 6:
                                case 7:
                                    rotationDegrees = 90;
                                    break;
                                default:
                                    rotationDegrees = 0;
                                    break;
                            }
                            exifData = new g_2(rotationDegrees, flipped);
                        } else {
                            exifData = g_2.c;
                        }
                        // Catches read errors from the EXIF peek.
                        Exception exifException = exceptionSource.b;
                        if (exifException != null) {
                            throw exifException;
                        }
                        options.inMutable = false;
                        r1.m_2 decodeOptions = decoder.b;
                        ColorSpace colorSpace = decodeOptions.c;
                        if (colorSpace != null) {
                            options.inPreferredColorSpace = colorSpace;
                        }
                        options.inPremultiplied = decodeOptions.h;
                        Bitmap.Config config = decodeOptions.b;
                        int rotation = exifData.b;
                        boolean isFlipped = exifData.a;
                        // A flip or rotation is later drawn through a software Canvas, so a null
                        // or HARDWARE config is replaced with ARGB_8888.
                        if ((isFlipped || rotation > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                            config = Bitmap.Config.ARGB_8888;
                        }
                        // With flag g, an ARGB_8888 JPEG is decoded as RGB_565, because JPEG
                        // carries no alpha.
                        if (decodeOptions.g && config == Bitmap.Config.ARGB_8888 && xb.j_2.a(options.outMimeType, "image/jpeg")) {
                            config = Bitmap.Config.RGB_565;
                        }
                        // An RGBA_F16 source stays F16 unless HARDWARE was requested.
                        options.inPreferredConfig = options.outConfig == Bitmap.Config.RGBA_F16
                                && config != Bitmap.Config.HARDWARE ? Bitmap.Config.RGBA_F16 : config;
                        k1.m_2.a_2 metadata = imageSource.a();
                        boolean hasDensity = metadata instanceof k1.n_2;
                        Context context = decodeOptions.a;
                        s1.h_2 size = decodeOptions.d;
                        // When the source has a density and the size is the original,
                        // BitmapFactory scales by density and no sampling is done.
                        if (hasDensity && s1.a_2.a(size)) {
                            options.inSampleSize = 1;
                            options.inScaled = true;
                            options.inDensity = ((k1.n_2) metadata).a;
                            options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
                        } else {
                            int outWidth = options.outWidth;
                            if (outWidth > 0) {
                                int outHeight = options.outHeight;
                                if (outHeight > 0) {
                                    // For 90 or 270 degrees the source sides are swapped, so the
                                    // target is compared with the upright image.
                                    boolean swapped = rotation == 90 || rotation == 270;
                                    int srcWidth = swapped ? outHeight : outWidth;
                                    int srcHeight = swapped ? outWidth : outHeight;
                                    boolean isOriginal = s1.a_2.a(size);
                                    s1.g_2 scale = decodeOptions.e;
                                    int dstWidth = isOriginal ? srcWidth : w1.f_2.e(size.a, scale);
                                    int dstHeight = s1.a_2.a(size) ? srcHeight : w1.f_2.e(size.b, scale);
                                    // Sample sizes are powers of two. Example: source 4000x3000
                                    // and target 1000x1000 give width 4 and height
                                    // highestOneBit(3)=2. Ordinal 0 takes min (2) and ordinal 1
                                    // takes max (4). A target larger than the source gives 0,
                                    // which is clamped to 1.
                                    int widthSample = Integer.highestOneBit(srcWidth / dstWidth);
                                    int heightSample = Integer.highestOneBit(srcHeight / dstHeight);
                                    int scaleOrdinal = scale.ordinal();
                                    int sampleSize;
                                    if (scaleOrdinal != 0) {
                                        if (scaleOrdinal != 1) {
                                            throw new kb.t_2();
                                        }
                                        sampleSize = Math.max(widthSample, heightSample);
                                    } else {
                                        sampleSize = Math.min(widthSample, heightSample);
                                    }
                                    if (sampleSize < 1) {
                                        sampleSize = 1;
                                    }
                                    options.inSampleSize = sampleSize;
                                    // This is the scale left after sampling. With sample 2: width
                                    // 1000/(4000/2)=0.5 and height 1000/(3000/2)=0.667. Ordinal 0
                                    // keeps max (0.667) and ordinal 1 keeps min (0.5).
                                    double sample = sampleSize;
                                    double widthScale = dstWidth / (srcWidth / sample);
                                    double heightScale = dstHeight / (srcHeight / sample);
                                    int scaleOrdinal2 = scale.ordinal();
                                    double scaleFactor;
                                    if (scaleOrdinal2 != 0) {
                                        if (scaleOrdinal2 != 1) {
                                            throw new kb.t_2();
                                        }
                                        scaleFactor = Math.min(widthScale, heightScale);
                                    } else {
                                        scaleFactor = Math.max(widthScale, heightScale);
                                    }
                                    // Flag f forbids upscaling.
                                    if (decodeOptions.f && scaleFactor > 1.0) {
                                        scaleFactor = 1.0;
                                    }
                                    options.inScaled = scaleFactor != 1.0;
                                    if (options.inScaled) {
                                        // The scale is passed as the ratio
                                        // inTargetDensity/inDensity. Integer.MAX_VALUE is kept on
                                        // the larger side so the ratio fits in an int and keeps
                                        // its precision. For example, 0.5 gives inDensity MAX and
                                        // a target of about MAX/2.
                                        if (scaleFactor > 1.0) {
                                            options.inDensity = androidx.transition.y_2.C(Integer.MAX_VALUE / scaleFactor);
                                            options.inTargetDensity = Integer.MAX_VALUE;
                                        } else {
                                            options.inDensity = Integer.MAX_VALUE;
                                            options.inTargetDensity = androidx.transition.y_2.C(Integer.MAX_VALUE * scaleFactor);
                                        }
                                    }
                                } else {
                                    // Unknown height means no sampling or scaling.
                                    options.inSampleSize = 1;
                                    options.inScaled = false;
                                }
                            } else {
                                // Unknown width means no sampling or scaling.
                                options.inSampleSize = 1;
                                options.inScaled = false;
                            }
                        }
                        Bitmap bitmap;
                        try {
                            // f5.e_2.v runs on both paths: with the thrown error, or with null
                            // after success.
                            bitmap = BitmapFactory.decodeStream(new g0_2$a(source), null, options);
                        } catch (Throwable e) {
                            try {
                                throw e;
                            } finally {
                                f5.e_2.v(source, e);
                            }
                        }
                        f5.e_2.v(source, null);
                        Exception decodeException = exceptionSource.b;
                        if (decodeException != null) {
                            throw decodeException;
                        }
                        // Null without a recorded read error means the bytes were not a decodable
                        // image.
                        if (bitmap == null) {
                            throw new IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.".toString());
                        }
                        bitmap.setDensity(context.getResources().getDisplayMetrics().densityDpi);
                        // Apply the EXIF mirroring and rotation.
                        if (isFlipped || rotation > 0) {
                            Matrix matrix = new Matrix();
                            // Flips and rotates around the center, then shifts the bounds back to
                            // 0,0. Example: 100x50 turned 90 degrees maps to x 25..75 and y
                            // -25..75, so it is shifted by (-25, 25).
                            float centerX = bitmap.getWidth() / 2.0f;
                            float centerY = bitmap.getHeight() / 2.0f;
                            if (isFlipped) {
                                matrix.postScale(-1.0f, 1.0f, centerX, centerY);
                            }
                            if (rotation > 0) {
                                matrix.postRotate(rotation, centerX, centerY);
                            }
                            RectF rectF = new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight());
                            matrix.mapRect(rectF);
                            float left = rectF.left;
                            if (left != 0.0f || rectF.top != 0.0f) {
                                matrix.postTranslate(-left, -rectF.top);
                            }
                            Bitmap transformed;
                            // A quarter turn swaps the output width and height.
                            if (rotation == 90 || rotation == 270) {
                                int height = bitmap.getHeight();
                                int width = bitmap.getWidth();
                                Bitmap.Config bitmapConfig = bitmap.getConfig();
                                transformed = Bitmap.createBitmap(height, width,
                                        bitmapConfig == null ? Bitmap.Config.ARGB_8888 : bitmapConfig);
                            } else {
                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();
                                Bitmap.Config bitmapConfig = bitmap.getConfig();
                                transformed = Bitmap.createBitmap(width, height,
                                        bitmapConfig == null ? Bitmap.Config.ARGB_8888 : bitmapConfig);
                            }
                            new Canvas(transformed).drawBitmap(bitmap, matrix, k1.j_2.a);
                            // Only the transformed copy is kept. The decoded bitmap is recycled
                            // once it has been drawn.
                            bitmap.recycle();
                            bitmap = transformed;
                        }
                        Resources resources = context.getResources();
                        BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
                        // True for any sampling or density scaling, upscaling included.
                        boolean isSampled = options.inSampleSize > 1 || options.inScaled;
                        return new k1.e_2(drawable, isSampled);
                    }
                default:
                    {
                        // Any a other than 0 and 1 reads f from a q1.b_2 target.
                        q1.b_2 response = (q1.b_2) target;
                        okhttp3.d_2 companion = okhttp3.d_2.n;
                        return okhttp3.d_2.b_2.a(response.f);
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked after erasure, so the original throwable escapes unchanged.
        // Callers write throw sneakyThrow(...) so the compiler sees the branch end.
        throw (T) thrown;
    }
}
