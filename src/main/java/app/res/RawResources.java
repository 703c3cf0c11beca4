/*
 * Holds twenty-three static int values in strictly ascending order but with gaps, so neighbouring
 * fields are not always one apart: raw02 is 2131558694 and raw03 is 2131558696.
 */
package app.res;

public final class RawResources {
    public static int raw01 = 2131558693;
    public static int raw02 = 2131558694;
    public static int raw03 = 2131558696;
    public static int raw04 = 2131558697;
    public static int raw05 = 2131558698;
    public static int raw06 = 2131558699;
    public static int raw07 = 2131558700;
    public static int raw08 = 2131558701;
    /**
     * raw08 to raw09 jumps by five; the consecutive runs are raw03 to raw08, raw15 to raw19 and
     * raw20 to raw23.
     */
    public static int raw09 = 2131558706;
    public static int raw10 = 2131558708;
    public static int raw11 = 2131558709;
    public static int raw12 = 2131558710;
    public static int raw13 = 2131558720;
    public static int raw14 = 2131558723;
    public static int raw15 = 2131558727;
    public static int raw16 = 2131558728;
    public static int raw17 = 2131558729;
    public static int raw18 = 2131558730;
    public static int raw19 = 2131558731;
    public static int raw20 = 2131558734;
    public static int raw21 = 2131558735;
    public static int raw22 = 2131558736;
    public static int raw23 = 2131558737;
}
