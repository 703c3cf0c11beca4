/*
 * Holds seven static int values in ascending order, with gaps between some neighbours, such as
 * dimen1 and dimen2.
 */
package app.res;

public final class DimenResources {
    public static int dimen1 = 2131166099;
    public static int dimen2 = 2131166116;
    public static int dimen3 = 2131166124;
    public static int dimen4 = 2131166125;
    public static int dimen5 = 2131166126;
    public static int dimen6 = 2131166127;
    public static int dimen7 = 2131166132;
}
