/*
 * Despite the class name, most of the named fields read colours from R.color; htmlTextView is the
 * only one read from R.id. All fields are plain, non-final ints set at class initialization, so a
 * colour id used where a view id is expected still compiles.
 */
package app.resources2;

public final class ViewIds {
    /**
     * The name spells the value in hexadecimal: 0x7f060024 is 2131099684.
     */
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

    // Secondary button colours of the confirm dialog.
    public static int destructive = com.prirevel.app.R.color.acct_confirm_destructive;
    /**
     * destructive and neutral are two separate colours, acct_confirm_destructive and
     * acct_confirm_neutral.
     */
    public static int neutral = com.prirevel.app.R.color.acct_confirm_neutral;
    /** Benefit colour of the "premium" bundle on the plan screen. */
    public static int premiumColor = com.prirevel.app.R.color.prem_premium_color;
    /** Text and icon tint on a coloured screen toolbar (a colour). */
    public static int toolbarContent = com.prirevel.app.R.color.home_toolbar_content;
    /** Day cards of the quiz widget's streak row (colours). */
    public static int streakActive = com.prirevel.app.R.color.home_streak_active;
    /**
     * The score_card colours form an unselected set (background, stroke and text) and a selected
     * set (card and text). The selected set has no stroke colour of its own.
     */
    public static int streakInactive = com.prirevel.app.R.color.home_streak_inactive;
    public static int chartText = com.prirevel.app.R.color.score_chart_text;
    public static int chartBar = com.prirevel.app.R.color.score_chart_bar;
    public static int unselectedCardBackground = com.prirevel.app.R.color.score_card_unselected_background;
    public static int unselectedStroke = com.prirevel.app.R.color.score_card_unselected_stroke;
    public static int unselectedText = com.prirevel.app.R.color.score_card_unselected_text;
    public static int selectedCard = com.prirevel.app.R.color.score_card_selected;
    public static int selectedText = com.prirevel.app.R.color.score_card_selected_text;
    /** Accent colour of the app's notifications. */
    public static int notificationColor = com.prirevel.app.R.color.h3_notification_color;
    /** The HTML text view inside TextViewExpandable. */
    public static int htmlTextView = com.prirevel.app.R.id.htmlTextView;
    /**
     * cardBackgroundEnabled and cardBackgroundDisabled are separate h2_ colours, not one colour
     * with a state.
     */
    public static int cardBackgroundEnabled = com.prirevel.app.R.color.h2_card_background_enabled;
    public static int cardBackgroundDisabled = com.prirevel.app.R.color.h2_card_background_disabled;
}
