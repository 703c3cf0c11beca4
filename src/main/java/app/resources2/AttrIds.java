/*
 * Holds eight attribute resource ids as literal ints. Every one of them is also an element of
 * StyleableAttrs.attrs_7f040597, at positions 6 to 11, 13 and 14.
 */
package app.resources2;

public final class AttrIds {
    public static int id_7f0402bc = 2130969276;
    public static int id_7f0402c6 = 2130969286;
    public static int id_7f0402cb = 2130969291;
    public static int id_7f0402e3 = 2130969315;
    public static int id_7f0402e4 = 2130969316;
    public static int id_7f0403d9 = 2130969561;
    public static int id_7f040560 = 2130969952;
    public static int id_7f040597 = 2130970007;
}
