/*
 * Holds nine static int values in ascending order. The fields are not final, so they are read at
 * run time and cannot serve as switch case labels.
 */
package app.res;

public final class ColorResources {
    public static int color1 = 2131100541;
    public static int color2 = 2131100554;
    public static int color3 = 2131100555;
    public static int color4 = 2131100556;
    public static int color5 = 2131100557;
    public static int color6 = 2131100559;
    public static int color7 = 2131100560;
    public static int color8 = 2131100596;
    public static int color9 = 2131100597;
}
