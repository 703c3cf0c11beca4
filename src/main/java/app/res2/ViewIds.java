/*
 * Holds int ids as public static non-final fields. Two blocks are bare literals. Every field after
 * them is copied from the app's R.drawable class at class initialisation, so despite the class
 * name those fields are drawable ids, not view ids. Some fields alias one drawable: streakIcon and
 * streak both read ic_quiz_streak. Being non-final, none can label a switch case, and a runtime
 * assignment changes the value for every later reader.
 */
package app.res2;

/**
 * Holds resource ids
 */
public final class ViewIds {

    /**
     * Literal ids in ascending order of value, from 2131231836 up to 2131232049.
     */
    public static int view7f08045c = 2131231836;
    public static int view7f080460 = 2131231840;
    public static int view7f080471 = 2131231857;
    public static int view7f080472 = 2131231858;
    public static int view7f080473 = 2131231859;
    public static int view7f080482 = 2131231874;
    public static int view7f080484 = 2131231876;
    public static int view7f080485 = 2131231877;
    public static int view7f08049a = 2131231898;
    public static int view7f08049f = 2131231903;
    public static int view7f0804a0 = 2131231904;
    public static int view7f0804a8 = 2131231912;
    public static int view7f0804aa = 2131231914;
    public static int view7f0804ab = 2131231915;
    public static int view7f0804b1 = 2131231921;
    public static int view7f0804b3 = 2131231923;
    public static int view7f0804b6 = 2131231926;
    public static int view7f0804b8 = 2131231928;
    public static int view7f0804b9 = 2131231929;
    public static int view7f0804c8 = 2131231944;
    public static int view7f0804c9 = 2131231945;
    public static int view7f0804ca = 2131231946;
    public static int view7f0804cd = 2131231949;
    public static int view7f0804d7 = 2131231959;
    public static int view7f0804fa = 2131231994;
    public static int view7f080531 = 2131232049;

    /**
     * Second literal block, also ascending, from 2131231320 to 2131231834. Its values all sit
     * below the first block's, although it is declared after it.
     */
    public static int view7f080258 = 2131231320;
    public static int view7f080271 = 2131231345;
    public static int view7f080272 = 2131231346;
    public static int view7f0802a4 = 2131231396;
    public static int view7f0803cc = 2131231692;
    public static int view7f0803d0 = 2131231696;
    public static int view7f0803e7 = 2131231719;
    public static int view7f0803ea = 2131231722;
    public static int view7f0803ff = 2131231743;
    public static int view7f08040b = 2131231755;
    public static int view7f08040d = 2131231757;
    public static int view7f08040e = 2131231758;
    public static int view7f080417 = 2131231767;
    public static int view7f08041a = 2131231770;
    public static int view7f08041b = 2131231771;
    public static int view7f08041f = 2131231775;
    public static int view7f08042b = 2131231787;
    public static int view7f08042f = 2131231791;
    public static int view7f080437 = 2131231799;
    public static int view7f080440 = 2131231808;
    public static int view7f080445 = 2131231813;
    public static int view7f080447 = 2131231815;
    public static int view7f08044a = 2131231818;
    public static int view7f08044c = 2131231820;
    public static int view7f08044e = 2131231822;
    public static int view7f08045a = 2131231834;

    /** Onboarding progress widget icons (drawables). */
    public static int progress_icon = com.prirevel.app.R.drawable.onb_progress_icon;
    /**
     * checkmark reads onb_checkmark; both onboarding-widget fields are drawables.
     */
    public static int checkmark = com.prirevel.app.R.drawable.onb_checkmark;
    // Menu item icons, in the menu's order.
    public static int firstMenuIcon = com.prirevel.app.R.drawable.ic_menu_update_profile;
    public static int secondMenuIcon = com.prirevel.app.R.drawable.ic_menu_subscription;
    public static int thirdMenuIcon = com.prirevel.app.R.drawable.ic_menu_language;
    public static int fourthMenuIcon = com.prirevel.app.R.drawable.ic_menu_grade;
    public static int fifthMenuIcon = com.prirevel.app.R.drawable.ic_menu_subject;
    public static int sixthMenuIcon = com.prirevel.app.R.drawable.ic_menu_change_password;
    public static int seventhMenuIcon = com.prirevel.app.R.drawable.ic_menu_share_progress;
    public static int eighthMenuIcon = com.prirevel.app.R.drawable.ic_menu_app_preference;
    public static int ninthMenuIcon = com.prirevel.app.R.drawable.ic_menu_learn_and_earn;
    public static int tenthMenuIcon = com.prirevel.app.R.drawable.ic_menu_help;
    public static int eleventhMenuIcon = com.prirevel.app.R.drawable.ic_menu_logout;
    /**
     * streakIcon, goalIcon and scoreIcon read the ic_quiz_ drawables. streakIcon shares its id
     * with streak below.
     */
    public static int streakIcon = com.prirevel.app.R.drawable.ic_quiz_streak;
    public static int goalIcon = com.prirevel.app.R.drawable.ic_quiz_goal;
    public static int scoreIcon = com.prirevel.app.R.drawable.ic_quiz_score;

    // Sign-up screen onboarding pager images.
    public static int onboardImage1 = com.prirevel.app.R.drawable.onboard_image1;
    public static int onboardImage2 = com.prirevel.app.R.drawable.onboard_image2;
    public static int onboardImage3 = com.prirevel.app.R.drawable.onboard_image3;

    // Account type screen card images.
    public static int studentCardImage = com.prirevel.app.R.drawable.acct_student_card;
    public static int parentCardImage = com.prirevel.app.R.drawable.acct_parent_card;
    /**
     * ic_check reads acct_ic_check, so it sits with the account-card drawables despite its generic
     * name.
     */
    public static int ic_check = com.prirevel.app.R.drawable.acct_ic_check;
    /**
     * specialSubject reads take_ic_exam_downloaded and regularSubject reads
     * take_ic_exam_downloading. The field names don't follow the drawable names, so choose by the
     * R reference.
     */
    public static int specialSubject = com.prirevel.app.R.drawable.take_ic_exam_downloaded;
    public static int regularSubject = com.prirevel.app.R.drawable.take_ic_exam_downloading;
    /**
     * quizIcon and quizIconAlt read two separate drawables, take_ic_test_quiz and its _alt
     * variant.
     */
    public static int quizIcon = com.prirevel.app.R.drawable.take_ic_test_quiz;
    public static int quizIconAlt = com.prirevel.app.R.drawable.take_ic_test_quiz_alt;
    /** Streak icon shown in the quiz panel's streak sheet (a drawable). */
    public static int streak = com.prirevel.app.R.drawable.ic_quiz_streak;
    /**
     * pastDayBackground reads calendar_past_day and eventDayBackground reads calendar_event_day;
     * they are separate drawables.
     */
    public static int pastDayBackground = com.prirevel.app.R.drawable.calendar_past_day;
    public static int eventDayBackground = com.prirevel.app.R.drawable.calendar_event_day;
    /** Arrow of the assignments see-all chip. */
    public static int seeAllIcon = com.prirevel.app.R.drawable.h1_see_all_icon;
}
