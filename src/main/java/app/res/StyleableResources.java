/*
 * Holds five static int arrays and nine static int values. styleable01 to styleable03 are 0 to 2,
 * styleable04 to styleable07 are 0 to 3, and styleable08 and styleable09 are 0 and 1, matching the
 * valid indices of styleable11, styleable12 and the two-element arrays.
 */
package app.res;

public final class StyleableResources {
    /**
     * The arrays are not final and their elements can be written, so a change to an element is
     * seen by every reader.
     */
    public static int[] styleable10 = new int[]{
            2130968971
    };
    public static int[] styleable11 = new int[]{
            2130969776,
            2130969777,
            2130969778
    };
    public static int[] styleable12 = new int[]{
            16844100,
            2130968769,
            2130968772,
            2130968773
    };
    public static int[] styleable13 = new int[]{
            2130968660,
            2130968768
    };
    public static int[] styleable14 = new int[]{
            2130969017,
            2130969018
    };
    public static int styleable01 = 0;
    public static int styleable02 = 1;
    public static int styleable03 = 2;
    public static int styleable04 = 0;
    public static int styleable05 = 1;
    public static int styleable06 = 2;
    public static int styleable07 = 3;
    public static int styleable08 = 0;
    public static int styleable09 = 1;
}
