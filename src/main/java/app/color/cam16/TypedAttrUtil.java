/*
 * Static helpers for reading theme and XML attributes with fallbacks. Several of the readers first
 * check that the parser holds the attribute in the Android namespace and return the given default
 * when it does not, so values coming only from a style are ignored.
 */
package app.color.cam16;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.content.res.ComplexColorCompat;
import androidx.core.content.res.TypedArrayUtils;

import org.xmlpull.v1.XmlPullParser;

public final class TypedAttrUtil {
    public static int resolveAttrId(Context context, int primary, int fallback) {
        TypedValue tmp = new TypedValue();
        context.getTheme().resolveAttribute(primary, tmp, true);
        // Returns an attribute id, not the resource id: primary when the theme resolves it to a
        // resource, else fallback.
        return tmp.resourceId != 0 ? primary : fallback;
    }

    public static TypedArray obtainAttributes(Resources res, Theme theme, AttributeSet set, int[] attrs) {
        // With no theme, values come unstyled from Resources; with one, no default style attribute
        // or resource is applied.
        return theme == null ? res.obtainAttributes(set, attrs) : theme.obtainStyledAttributes(set, attrs, 0, 0);
    }

    public static boolean hasAndroidAttr(XmlPullParser parser, String name) {
        // Only the Android namespace is searched, so an app-namespace attribute of the same name
        // counts as absent.
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", name) != null;
    }

    public static String getStringAttr(TypedArray arr, XmlPullParser parser, String name, int index) {
        // Returns null when the XML lacks the attribute, even if the array holds a value at that
        // index.
        return hasAndroidAttr(parser, name) ? arr.getString(index) : null;
    }

    public static String getStringOrFallback(TypedArray arr, int primary, int fallback) {
        String value = arr.getString(primary);
        // The fallback index is read only when the primary yields null.
        return value == null ? arr.getString(fallback) : value;
    }

    public static CharSequence[] getTextArrayOrFallback(TypedArray arr, int primary, int fallback) {
        CharSequence[] array = arr.getTextArray(primary);
        return array == null ? arr.getTextArray(fallback) : array;
    }

    public static float getFloatAttr(TypedArray arr, XmlPullParser parser, String name, int index, float def) {
        if (hasAndroidAttr(parser, name)) {
            return arr.getFloat(index, def);
        }
        return def;
    }

    public static int getIntAttr(TypedArray arr, XmlPullParser parser, String name, int index, int def) {
        if (hasAndroidAttr(parser, name)) {
            return arr.getInt(index, def);
        }
        return def;
    }

    public static ComplexColorCompat readComplexColor(TypedArray arr, XmlPullParser parser, Theme theme, String name, int index) {
        // An absent attribute or a failed inflation yields a complex color holding 0, never
        // null; an inline color int is used as it is.
        return TypedArrayUtils.getNamedComplexColor(arr, parser, theme, name, index, 0);
    }
}
