/*
 * Four string-id literals as public static non-final ints, so none is a compile-time constant.
 */
package app.res2;

/**
 * Holds resource ids
 */
public final class StringIds {

    public static int string7f12002a = 2131886122;
    public static int string7f12002b = 2131886123;
    public static int string7f120039 = 2131886137;
    public static int string7f12003b = 2131886139;


}
