/*
 * Groups integer identifiers into named public static int arrays for other code to read. The class
 * has no methods or state beyond them.
 */
package resource.styleable;

public final class StyleableIds {
    /**
     * The final modifier fixes each array reference but not its elements. Every reader shares the
     * same array instance, so a write to an element would be seen by all of them.
     */
    public static final int[] badgeAttrs = {2130969049};
    public static final int[] buttonAttrs = {2130968693, 2130969891, 2130969892, 2130970332, 2130970333, 2130970334};
    public static final int[] cardAttrs = {2130968770, 2130968771, 2130968772, 2130968773};
    public static final int[] chipAttrs = {2130969043, 2130969045, 2130970050};
    public static final int[] dividerAttrs = {2130969555, 2130969556, 2130970637};
    /**
     * Values in every array here run in ascending order, including this one, where its smaller
     * values precede the larger ones. Code that refers to an entry by its index depends on this
     * order, so inserting or reordering entries shifts those indices.
     */
    public static final int[] frameAttrs = {16842788, 16842930, 16843256, 2130969814, 2130970132, 2130970305};
    public static final int[] gridAttrs = {2130969175, 2130969266};
    public static final int[] iconAttrs = {2130969553, 2130969857, 2130969858, 2130969859, 2130969860, 2130969900, 2130969912, 2130970638, 2130970639, 2130970694, 2130970695, 2130970707};
    public static final int[] panelAttrs = {2130969600};
    public static final int[] progressAttrs = {2130969295, 2130969297};
    public static final int[] radioAttrs = {2130969335};
    public static final int[] ratingAttrs = {2130969749};
    public static final int[] rowAttrs = {2130970776};
    public static final int[] sheetAttrs = {2130970351, 2130970352, 2130970353};
    public static final int[] sliderAttrs = {2130969823};
    public static final int[] spinnerAttrs = {2130969557, 2130969558};
    public static final int[] stateAttrs = {2130969002, 2130969013, 2130969292, 2130969304};
    public static final int[] switchAttrs = {2130969177, 2130969301, 2130969305, 2130969548};
    public static final int[] tabAttrs = {2130969411};
    public static final int[] textAttrs = {2130968677, 2130969008, 2130969009, 2130969016, 2130969077, 2130969181, 2130969183, 2130969206, 2130969239, 2130969240, 2130969260, 2130969316, 2130969386, 2130969388, 2130969409, 2130969410, 2130969551, 2130969552, 2130969554, 2130969690, 2130969691, 2130969819, 2130969850, 2130969895, 2130969902, 2130969914, 2130970321, 2130970690};
    public static final int[] toolbarAttrs = {2130968676, 2130968678, 2130968679, 2130969845, 2130969848, 2130969919, 2130970499, 2130970676, 2130970762};
}
