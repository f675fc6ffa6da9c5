/*
 * Holds one public constant array of fourteen integer attribute resource ids.
 */
package resources;

/**
 * 样式属性 ID 数组。
 */
public final class AttrIds {
	public static final int[] THEME_ATTR_IDS = new int[]{
			2130969021,
			2130969022,
			2130969207,
			2130969264,
			2130969306,
			2130969307,
			2130969308,
			2130969309,
			2130969310,
			2130969311,
			2130969312,
			2130969438,
			2130969513,
			2130970210
	};
}
