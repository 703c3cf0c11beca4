/*
 * Four drawable-id literals; being non-final, they can be reassigned at runtime and cannot label
 * switch cases.
 */
package app.res2;

/**
 * Holds resource ids
 */
public final class DrawableIds {

    public static int drawable7f020003 = 2130837507;
    public static int drawable7f020004 = 2130837508;
    public static int drawable7f020005 = 2130837509;
    public static int drawable7f020006 = 2130837510;


}
