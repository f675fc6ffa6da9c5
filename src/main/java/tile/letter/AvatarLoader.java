/*
 * Turns a name into a circular LetterTileDrawable, and a comma-separated hash string into an
 * AvatarInfo with three parts.
 */
package tile.letter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/**
 * Builds the round letter-tile avatar shown for a person without a photo, and reads the parts of
 * a device's phone-number hash that the contacts provider matches on.
 */
public final class AvatarLoader {

    private AvatarLoader() {
    }

    /**
     * A circle in a colour picked from the name, with the name's first letter; with no name, the
     * placeholder photo.
     */
    public static Drawable loadDefaultAvatar(Context context, String name) {
        LetterTileDrawable drawable = new LetterTileDrawable(context.getResources());
        drawable.isCircle = true;
        if (!TextUtils.isEmpty(name)) {
            // Only the first char is used, upper-cased: "bob" shows 'B'.
            drawable.letter = Character.toUpperCase(name.charAt(0));
            // The remainder keeps the hash's sign, so abs brings the index into 0 to length-1. A
            // hash of -7 with 5 colours gives -2, which becomes index 2. The same name always gets
            // the same colour.
            drawable.color = LetterTileDrawable.colors.getColor(
                    Math.abs(name.hashCode() % LetterTileDrawable.colors.length()), LetterTileDrawable.defaultColor);
        }
        return drawable;
    }

    /**
     * The hash is read as "m1,m2,salt"; anything else gives null. (The radio service's own layout
     * of the hash is not in this code.)
     */
    public static AvatarInfo getAvatarInfo(String numberHash) {
        // Limit -1 keeps trailing empty parts, so "a,b," gives three parts with an empty salt.
        // "a,b,c,d" gives four parts and therefore null. A null hash throws NullPointerException.
        String[] parts = numberHash.split(",", -1);
        return parts.length == 3 ? new AvatarInfo(parts[0], parts[1], parts[2]) : null;
    }

    public static final class AvatarInfo {
        public final String m1;
        public final String m2;
        public final String salt;

        AvatarInfo(String m1, String m2, String salt) {
            this.m1 = m1;
            this.m2 = m2;
            this.salt = salt;
        }
    }
}
