/*
 * Account preference row with an avatar icon. init, called by all three constructors, reads the
 * avatar size, sets the corner radius to half of it and picks the custom layout. onBindViewHolder
 * sizes the icon view to that square, shows the jump view unless the click style is 2, and hides
 * the red dot on every bind. setIcon turns a bitmap icon into an avatar-sized bitmap with rounded
 * corners before handing it to the superclass.
 */
package com.oplus.fenlevia.view.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.preference.PreferenceViewHolder;

import app.fenlevia.util.LogUtils;

import com.coui.appcompat.preference.COUIJumpPreference;
import com.oplus.fenlevia.R;

public class UserAccountPreference extends COUIJumpPreference {
    public int avatarSize;
    public float avatarCornerRadius;

    public UserAccountPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public UserAccountPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UserAccountPreference(Context context) {
        super(context);
        init(context);
    } 


    public final void init(Context context) {
        Resources resources = context.getResources();
        avatarSize = resources.getDimensionPixelSize(R.dimen.uc_avatar_view_size);
        // A radius of half the side makes the rounded rectangle in setIcon a circle; for example,
        // a 96 px avatar gives a 48 px radius.
        avatarCornerRadius = (float)avatarSize / 2.0f;
        setLayoutResource(R.layout.account_preference_layout);
    }

    
    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        Context context = getContext();
        Resources resources = context.getResources();
        View iconView = holder.findViewById(android.R.id.icon);
        android.view.ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
        layoutParams.width = layoutParams.height = avatarSize;
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams)
                    .setMarginEnd(resources.getDimensionPixelSize(R.dimen.dp_16));
        }
        iconView.setLayoutParams(layoutParams);
        boolean visible = false;
        if ((getClickStyle() != 2)) {
            visible = true;
        }

        View jumpView = holder.findViewById(R.id.coui_jump);
        if (jumpView != null) {
            jumpView.setVisibility(visible ? 0 : 8);
        }
        
        View redDotView = holder.findViewById(R.id.jump_icon_red_dot);
        if (redDotView == null) {
            LogUtils.debug("UserAccountPreference", "initRedDot: view is null");
        } else redDotView.setVisibility(8);
    }


    // Scales bitmap icons to the avatar size and clips them to a rounded shape.
    @Override
    public void setIcon(Drawable icon) {
        // A null icon, a non-bitmap drawable and a BitmapDrawable without a bitmap all pass
        // through unchanged.
        if (icon == null) {
            icon = null;
        } else if (icon instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) icon).getBitmap();
            if (bitmap != null) {
               float scaleHeight = (float)avatarSize;
                // Each side gets its own factor to reach avatarSize. For example, a 200x100 bitmap
                // with a 96 px avatar scales by 0.48 and 0.96 to give 96x96, so the aspect ratio
                // is not kept.
                float scaleWidth = scaleHeight / bitmap.getWidth();
                scaleHeight /= bitmap.getHeight();
                Matrix matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleHeight);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // Square output bitmap that is cleared to transparent and then receives the
                // clipped image.
                Bitmap output = Bitmap.createBitmap(avatarSize, avatarSize, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(output);
                Paint paint = new Paint();
                // After scaling, the bitmap is about avatarSize square, so the same rect serves as
                // both source and destination and also bounds the rounded shape.
                Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                RectF rectF = new RectF(src);
                paint.setAntiAlias(true);
                canvas.drawARGB(0, 0, 0, 0);
                paint.setColor(0xFF424242);
                canvas.drawRoundRect(rectF, avatarCornerRadius, avatarCornerRadius, paint);
                // SRC_IN keeps the bitmap's pixels only where the rounded shape was drawn, so the
                // area outside the corners stays transparent.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(bitmap, src, src, paint);
                icon = new BitmapDrawable(getContext().getResources(), output);
            }
        }

        super.setIcon(icon);
    }
}
