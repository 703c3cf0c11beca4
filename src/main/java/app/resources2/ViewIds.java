package app.resources2;

/**
 * Each name is its value in hex. 0x7F060000 is 2131099648, so id_7f060024 is 2131099648 + 36 =
 * 2131099684. The entries are sparse, so do not compute a neighbour's id by adding an offset.
 */
public final class ViewIds {
    public static int id_7f060024 = 2131099684;
    public static int id_7f060034 = 2131099700;
    public static int id_7f06003e = 2131099710;
    public static int id_7f06003f = 2131099711;
    public static int id_7f060040 = 2131099712;
    public static int id_7f06004d = 2131099725;
    public static int id_7f06004e = 2131099726;
    public static int id_7f06004f = 2131099727;
    public static int id_7f06008e = 2131099790;
    public static int id_7f060094 = 2131099796;
    public static int id_7f060095 = 2131099797;
    public static int id_7f060096 = 2131099798;
    public static int id_7f060097 = 2131099799;
    public static int id_7f06009a = 2131099802;
    public static int id_7f060337 = 2131100471;
    public static int id_7f060339 = 2131100473;
    public static int id_7f060343 = 2131100483;
    public static int id_7f06034a = 2131100490;
    public static int id_7f060356 = 2131100502;
    public static int id_7f060359 = 2131100505;
    public static int id_7f06036d = 2131100525;
    public static int id_7f0603c6 = 2131100614;
    public static int id_7f0603ca = 2131100618;

    /** Tint of a disabled button (a colour). */
    public static int btn_disabled = com.prirevel.app.R.color.btn_disabled;
}
