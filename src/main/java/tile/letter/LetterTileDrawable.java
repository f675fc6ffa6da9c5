package tile.letter;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.oplus.fenlevia.R;
import com.oplus.fenlevia.utils.CommonUtils;


/**
 * A drawable that encapsulates all the functionality needed to display a letter tile to represent a
 * contact image.
 */
public final class LetterTileDrawable extends Drawable {

    /**
     * Shared values loaded once by the first constructor. The volatile colors is written last, so
     * seeing it non-null means the other statics are already set.
     */
    public static volatile TypedArray colors;
    public static int defaultColor;
    public static int fontColor;
    public static float letterToTileRatio;
    public static float largePhotoRatio;

    /**
     * Stays -1 until the first instance loads resources.
     */
    public static int defaultSize = -1;

    public static Bitmap placeholderBitmap;

    // Reusable components to avoid new allocations
    public static final ThreadLocal<Paint> PAINT = new ThreadLocal<>();
    /**
     * Shared by every instance and thread, unlike PAINT, and overwritten on every draw.
     */
    public static final Rect RECT = new Rect();
    public static final char[] FIRST_CHAR = new char[1];

    /**
     * The letter to use to represent the contact.
     */
    public Character letter = null;

    /**
     * The color to use for the background.
     */
    public int color;

    public int tileType = 1;

    /**
     * Scale of the drawable. Useful to shrink the bitmap in the center of the tile.
     */
    public float scale = 1.0f;

    /**
     * Offset the drawable in the tile as a percentage of the tile size. Positive values shift the
     * object down; negative values shift the object up
     */
    public float offset = 0.0f;

    /**
     * Indicates whether to draw a circle or a square.
     */
    public boolean isCircle = false;

    /**
     * Tile shape; 3 uses the large photo letter ratio, 2 and 3 have no intrinsic size.
     */
    public int shape = 1;

    public LetterTileDrawable(Resources res) {
        if (colors == null) {
            synchronized (LetterTileDrawable.class) {
                // Second check under the lock stops two threads that both saw null from loading
                // twice.
                if (colors == null) {
                    defaultColor = res.getColor(R.color.letter_tile_default_color);
                    fontColor = res.getColor(R.color.letter_tile_font_color);
                    // With base 1 the fraction comes back as is, e.g. a value of 67% gives 0.67.
                    letterToTileRatio = res.getFraction(R.fraction.letter_to_tile_ratio, 1, 1);
                    largePhotoRatio = res.getFraction(R.fraction.large_photo_letter_to_tile_ratio, 1, 1);
                    defaultSize = res.getDimensionPixelOffset(com.android.incallui.R.dimen.contact_browser_list_item_photo_size);

                    Drawable drawablePlaceHolder = res.getDrawable(R.drawable.pb_ic_center_small_photo, null);
                    placeholderBitmap = CommonUtils.drawableToBitmap(drawablePlaceHolder, drawablePlaceHolder.getIntrinsicHeight());
                    // Must stay the last assignment so readers that see colors non-null also see
                    // the fields above.
                    colors = res.obtainTypedArray(com.android.incallui.R.array.letter_tile_colors);
                }
            }
        }

        // Every new tile starts with the default background until color is set.
        color = defaultColor;
    }

    @Override
    public final void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        // Empty bounds would give zero-size shapes and text, so nothing is drawn.
        if (bounds.isEmpty()) {
            return;
        }
        // One paint per drawing thread
        Paint p = PAINT.get();
        // Each drawing thread gets its own Paint; alignment and anti-alias are set only once, when
        // it is created.
        if (p == null) {
            p = new Paint();
            p.setTextAlign(Paint.Align.CENTER);
            p.setAntiAlias(true);
            PAINT.set(p);
        }
        // Reset on every draw because a previous letter draw leaves the shared Paint set to
        // fontColor.
        p.setColor(color);

        // Draw background color.
        int width = bounds.width();
        int height = bounds.height();
        int minDimension = Math.min(width, height);

        if (isCircle) {
            // Diameter is the shorter side, so non-square bounds get a centered circle with the
            // corners left undrawn.
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), minDimension / 2, p);
        } else {
            canvas.drawRect(bounds, p);
        }

        // If there is a letter to draw, then draw the letter. Otherwise, we should draw the default photo image.
        if (letter != null) {
            // Draw the letter
            FIRST_CHAR[0] = letter.charValue();
            final char[] firstChar = FIRST_CHAR;
            if (shape == 3) {
                // Text size scales with the shorter side, e.g. scale 1, ratio 0.5 and 80 px give
                // 40 px text.
                p.setTextSize(scale * largePhotoRatio * minDimension);
            } else {
                p.setTextSize(scale * letterToTileRatio * minDimension);
            }
            p.getTextBounds(firstChar, 0, 1, RECT);
            p.setColor(fontColor);

            // Draw the letter in the center.
            final float xCenter = bounds.centerX();
            // Subtracting the glyph's center puts the letter's visual middle, not its baseline, on
            // the tile center; offset 0.1 on 100 px moves it 10 px down.
            final float yCenter = bounds.centerY() + offset * bounds.height() - RECT.exactCenterY();
            canvas.drawText(firstChar, 0, 1, xCenter, yCenter, p);
            return;
        }

        // Draw a placeholder photo for contacts without a profile photo and letter.
        Bitmap placeholder = LetterTileDrawable.placeholderBitmap;
        int bitmapWidth = placeholder.getWidth();
        int bitmapHeight = placeholder.getHeight();

        final Rect cropRect = copyBounds();
        // Half side of the placeholder square, e.g. scale 1 and 100x80 bounds give 40, an 80 px
        // square; the cast truncates.
        int dstSize = (int) (scale * Math.min(cropRect.width(), cropRect.height()) / 2.0f);
        int dstLeft = cropRect.centerX() - dstSize;
        // Same fractional vertical offset as the letter, truncated after it is added.
        int dstTop = (int) (cropRect.centerY() - dstSize + offset * cropRect.height());
        int dstRight = cropRect.centerX() + dstSize;
        int dstBottom = (int) (cropRect.centerY() + dstSize + offset * cropRect.height());

        cropRect.set(dstLeft, dstTop, dstRight, dstBottom);

        // The bitmap keeps its natural size, centered in the square by half the size difference, e.g.
        // 80 px and 48 px give 16 past its corner.
        int contentOffsetX = cropRect.left + (cropRect.width() - bitmapWidth) / 2;
        int contentOffsetY = cropRect.top + (cropRect.height() - bitmapHeight) / 2;
        RECT.set(contentOffsetX, contentOffsetY, contentOffsetX + bitmapWidth, contentOffsetY + bitmapHeight);

        p.setColor(color);
        canvas.drawRect(cropRect, p);

        p.setTextAlign(Paint.Align.CENTER);
        p.setAntiAlias(true);
        canvas.drawBitmap(placeholder, null, RECT, p);
    }

    @Override
    public final int getOpacity() {
        // Always reported opaque, since alpha and color filters are ignored.
        return PixelFormat.OPAQUE;
    }

    @Override
    public final void setAlpha(int alpha) {
        // Not supported
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        // Not supported
    }

    @Override
    public final int getIntrinsicWidth() {
        // Shapes 2 and 3 report -1, meaning no intrinsic size, so they fill whatever bounds they
        // are given.
        if (shape == 3 || shape == 2) {
            return -1;
        }
        return defaultSize;
    }

    @Override
    public final int getIntrinsicHeight() {
        if (shape == 3 || shape == 2) {
            return -1;
        }
        return defaultSize;
    }

}
