package util.holder;

// Holds the single shared ValueMap instance.
public final class SharedStore {
    /**
     * One map shared by every caller, so keys must not collide.
     */
    public static final ValueMap store = new ValueMap();
}
