/*
 * Holds forty-seven distinct static int values whose order does not follow the field numbering.
 * drawable01 to drawable21 rise in one series, and drawable22 to drawable47 rise in a lower series
 * that ends one below drawable01. No field may be computed from another by adding to its number.
 */
package app.res;

public final class DrawableResources {
    /**
     * drawable01 to drawable11 are consecutive, 2131232111 to 2131232121, so each is one more than
     * the field before it.
     */
    public static int drawable01 = 2131232111;
    public static int drawable02 = 2131232112;
    public static int drawable03 = 2131232113;
    public static int drawable04 = 2131232114;
    public static int drawable05 = 2131232115;
    public static int drawable06 = 2131232116;
    public static int drawable07 = 2131232117;
    public static int drawable08 = 2131232118;
    public static int drawable09 = 2131232119;
    public static int drawable10 = 2131232120;
    public static int drawable11 = 2131232121;
    /**
     * From here the steps widen: drawable11 to drawable12 differ by 2, and drawable18 to
     * drawable19 by 59.
     */
    public static int drawable12 = 2131232123;
    public static int drawable13 = 2131232126;
    public static int drawable14 = 2131232129;
    public static int drawable15 = 2131232135;
    public static int drawable16 = 2131232138;
    public static int drawable17 = 2131232145;
    public static int drawable18 = 2131232149;
    public static int drawable19 = 2131232208;
    public static int drawable20 = 2131232210;
    public static int drawable21 = 2131232214;
    /**
     * Drops below drawable01; drawable26 to drawable47 are consecutive, and drawable47 is exactly
     * one less than drawable01.
     */
    public static int drawable22 = 2131232078;
    public static int drawable23 = 2131232079;
    public static int drawable24 = 2131232084;
    public static int drawable25 = 2131232088;
    public static int drawable26 = 2131232089;
    public static int drawable27 = 2131232090;
    public static int drawable28 = 2131232091;
    public static int drawable29 = 2131232092;
    public static int drawable30 = 2131232093;
    public static int drawable31 = 2131232094;
    public static int drawable32 = 2131232095;
    public static int drawable33 = 2131232096;
    public static int drawable34 = 2131232097;
    public static int drawable35 = 2131232098;
    public static int drawable36 = 2131232099;
    public static int drawable37 = 2131232100;
    public static int drawable38 = 2131232101;
    public static int drawable39 = 2131232102;
    public static int drawable40 = 2131232103;
    public static int drawable41 = 2131232104;
    public static int drawable42 = 2131232105;
    public static int drawable43 = 2131232106;
    public static int drawable44 = 2131232107;
    public static int drawable45 = 2131232108;
    public static int drawable46 = 2131232109;
    public static int drawable47 = 2131232110;
}
