/*
 * Holds two fixed pairs of integer resource ids as shared constant arrays.
 */
package app.conversation2;

/**
 * 资源 ID 数组
 */
public final class ResourceIds {
    public static final int[] primaryIds = {2130968796, 2130969744};

    public static final int[] secondaryIds = {2130969176, 2130970480};
}
