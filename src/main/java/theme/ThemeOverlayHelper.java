package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.android.incallui.R;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * 多主题覆盖辅助类。
 * 支持 materialThemeOverlay 与 android:theme / app:theme 的覆盖处理。
 */
public final class ThemeOverlayHelper {

    public static final int[] THEME_ATTRS = new int[] {android.R.attr.theme, R.attr.theme};
    public static final int[] OVERLAY_ATTRS = new int[] {R.attr.materialThemeOverlay};

    /**
     * 根据 materialThemeOverlay 以及 theme 属性包装 Context。
     * 如果未设置 overlay 或已应用同一个 overlay 则返回原始 Context。
     * @param context 原始 Context
     * @param set 属性集合（通常是 View 的构造参数）
     * @param defStyleAttr 默认样式属性
     * @param defStyleRes 默认样式资源
     * @return 可能已包装的 Context
     */
    public static Context wrapWithOverlay(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        // The overlay is read with the default style attr and res, so an overlay set in a style
        // also counts.
        TypedArray typedArray = context.obtainStyledAttributes(set, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        final int overlayId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        // 判断是否已经应用了同一个 overlay，避免重复包装
        boolean applied = false;
        // Returning the context when it already carries this overlay keeps repeated calls from
        // stacking wrappers.
        if ((context instanceof ContextThemeWrapper) && (overlayId == ((ContextThemeWrapper) context).getThemeResId())) {
            applied = true;
        }
        if (overlayId == 0 || applied) {
            return context;
        }
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, overlayId);
        // android:theme takes precedence over app:theme. Both are read from set only and applied
        // over the overlay with force true, so their values win.
        TypedArray overlayAttr = context.obtainStyledAttributes(set, THEME_ATTRS);
        int themeId = overlayAttr.getResourceId(0, 0);
        final int fallbackTheme = overlayAttr.getResourceId(1, 0);
        overlayAttr.recycle();
        if (themeId == 0) {
            themeId = fallbackTheme;
        }
        if (themeId != 0) {
            contextThemeWrapper.getTheme().applyStyle(themeId, true);
        }
        return contextThemeWrapper;
    }
}
