// Stand-in for the vendor UI kit's red dot: a view that draws a red dot (pointMode 1) or a red pill with a number or text
// (pointMode 2), sized to what it shows.
package com.coui.appcompat.reddot;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public class COUIHintRedDot extends View {
    public static final Interpolator NUM_CHANGE_WIDTH_ANIM_INTERPOLATOR =
            new PathInterpolator(0.3f, 0f, 0.1f, 1f);

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pointMode = 2;
    private int pointNumber;
    private String pointText = "";

    public COUIHintRedDot(Context context) {
        this(context, null, 0);
    }

    public COUIHintRedDot(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public COUIHintRedDot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dotPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public int getPointMode() {
        return pointMode;
    }

    public void setPointMode(int mode) {
        pointMode = mode;
        requestLayout();
        invalidate();
    }

    public int getPointNumber() {
        return pointNumber;
    }

    public void setPointNumber(int number) {
        pointNumber = number;
        requestLayout();
        invalidate();
    }

    public String getPointText() {
        return pointText;
    }

    public void setPointText(String text) {
        pointText = text;
        requestLayout();
        invalidate();
    }

    public void changePointNumber(int number) {
        setPointNumber(number);
    }

    public void executeScaleAnim(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    private String label() {
        if (pointMode != 2) {
            return "";
        }
        if (pointText != null && !pointText.isEmpty()) {
            return pointText;
        }
        return pointNumber > 0 ? (pointNumber > 99 ? "99+" : String.valueOf(pointNumber)) : "";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int height = (int) ((pointMode == 2 ? 16 : 6) * density);
        String label = label();
        int width = Math.max(height, (int) (textPaint.measureText(label) + 8 * density));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, dotPaint);
        String label = label();
        if (!label.isEmpty()) {
            float y = radius - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(label, getWidth() / 2f, y, textPaint);
        }
    }
}
