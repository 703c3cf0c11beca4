/*
 * Holds two literal ids and two ids taken from R.array, so its named fields refer to array
 * resources.
 */
package app.resources2;

public final class IntegerIds {
    public static int id_7f030004 = 2130903044;
    public static int id_7f030009 = 2130903049;
    public static int loading_messages = com.prirevel.app.R.array.loading_messages;
    public static int weekdayNames = com.prirevel.app.R.array.onb_weekday_names;
}
