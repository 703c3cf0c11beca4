/*
 * Pairs arrays of attribute ids with int positions into them. Each _indexN field holds N, a
 * position inside the array of the same name, so reordering an array changes what its index fields
 * point at. Each literal array is named for one of its elements, the only or the last one.
 */
package app.resources2;

public final class StyleableAttrs {
    public static int attrs_010101e1_index0 = 0;
    public static int attrs_7f0402eb_index0 = 0;
    public static int attrs_7f0402eb_index1 = 1;
    public static int attrs_7f0402eb_index2 = 2;
    public static int attrs_7f040597_index5 = 5;
    public static int attrs_7f040435_index0 = 0;
    public static int attrs_7f040435_index1 = 1;
    public static int attrs_7f040435_index2 = 2;

    public static int[] attrs_010101e1 = new int[]{16843233};
    public static int[] attrs_7f0402ea = new int[]{2130969322};
    public static int[] attrs_7f0402eb = new int[]{16843087, 16844172, 2130969323};
    /**
     * The values ascend. Positions 6 to 11, 13 and 14 hold the eight AttrIds values, and
     * attrs_7f040597_index5 points at position 5, which holds 2130968659.
     */
    public static int[] attrs_7f040597 = new int[]{16842766, 16843087, 16843088, 16843233, 16843473, 2130968659, 2130969276, 2130969286, 2130969291, 2130969315, 2130969316, 2130969561, 2130969572, 2130969952, 2130970007};
    public static int[] attrs_7f040435 = new int[]{16843087, 2130969559, 2130969653};
    /** Attributes of TextViewExpandable (declare-styleable TextViewExpandable) and their positions. */
    public static int[] expandableAttrs = com.prirevel.app.R.styleable.TextViewExpandable;
    public static int maxLinesAttr = com.prirevel.app.R.styleable.TextViewExpandable_android_maxLines;
    public static int htmlAttr = com.prirevel.app.R.styleable.TextViewExpandable_expandableHtml;
    public static int iconAttr = com.prirevel.app.R.styleable.TextViewExpandable_expandableIcon;
    public static int backgroundColorAttr = com.prirevel.app.R.styleable.TextViewExpandable_expandableBackgroundColor;
}
