package app.resources2;

/**
 * The same name rule applies. 0x7F050000 is 2131034112, so entry 5 gives 2131034117.
 */
public final class ColorIds {
    public static int id_7f050005 = 2131034117;
    public static int id_7f050006 = 2131034118;

    /** Background of the profile screen for non-premium users. */
    public static int defaultBackground = com.prirevel.app.R.color.profile_default_background;
    /** Month calendar day numbers (CalendarAdapter): this month, other months. */
    public static int dayText = com.prirevel.app.R.color.score_calendar_day_text;
    public static int otherMonthText = com.prirevel.app.R.color.score_calendar_other_month_text;
    /** Assignment status of the enrolled class screen: the highlighted (not submitted) and the default colour; its status bar. */
    public static int highlightedStatusColor = com.prirevel.app.R.color.h1_status_highlighted;
    public static int defaultStatusColor = com.prirevel.app.R.color.h1_status_default;
    public static int statusBar = com.prirevel.app.R.color.h1_status_bar;
}
