/*
 * Maps layout names to int resource ids held in public static fields. Two blocks hold bare
 * literals named by a hex-style suffix. The rest copy ids from the app's generated R.layout class
 * when LayoutIds is first initialised, so they follow whatever that class holds. Several fields
 * alias one layout and share its id, for example activity_quiz_level and quizLevelScreen. None is
 * final, so no field is a compile-time constant: none can label a switch case, and an assignment
 * at runtime changes the value every later reader sees.
 */
package app.res2;

/**
 * Holds resource ids
 */
public final class LayoutIds {

    /**
     * Literal ids, declared in pairs that put a lower suffix beside a higher one. Declaration
     * order changes nothing, since each value is fixed where it is written.
     */
    public static int layout7f0d003d = 2131558461;
    public static int layout7f0d011c = 2131558684;
    public static int layout7f0d004b = 2131558475;
    public static int layout7f0d015a = 2131558746;
    public static int layout7f0d004f = 2131558479;
    public static int layout7f0d015b = 2131558747;
    public static int layout7f0d0051 = 2131558481;
    public static int layout7f0d015c = 2131558748;
    public static int layout7f0d0065 = 2131558501;
    public static int layout7f0d015f = 2131558751;
    public static int layout7f0d0066 = 2131558502;
    public static int layout7f0d016b = 2131558763;
    public static int layout7f0d006e = 2131558510;
    public static int layout7f0d016c = 2131558764;
    public static int layout7f0d006f = 2131558511;
    public static int layout7f0d016d = 2131558765;
    public static int layout7f0d0071 = 2131558513;
    public static int layout7f0d016e = 2131558766;
    public static int layout7f0d0072 = 2131558514;
    public static int layout7f0d016f = 2131558767;
    public static int layout7f0d0073 = 2131558515;
    public static int layout7f0d0170 = 2131558768;
    public static int layout7f0d0079 = 2131558521;
    public static int layout7f0d0171 = 2131558769;
    public static int layout7f0d007d = 2131558525;
    public static int layout7f0d0172 = 2131558770;
    public static int layout7f0d007e = 2131558526;
    public static int layout7f0d0173 = 2131558771;
    public static int layout7f0d007f = 2131558527;
    public static int layout7f0d0174 = 2131558772;
    public static int layout7f0d0080 = 2131558528;
    public static int layout7f0d0175 = 2131558773;
    public static int layout7f0d0081 = 2131558529;
    /**
     * From here the pairing stops: layout7f0d0081 through layout7f0d009c run as one ascending
     * series.
     */
    public static int layout7f0d0084 = 2131558532;
    public static int layout7f0d0092 = 2131558546;
    public static int layout7f0d0095 = 2131558549;
    public static int layout7f0d0097 = 2131558551;
    public static int layout7f0d0098 = 2131558552;
    public static int layout7f0d0099 = 2131558553;
    public static int layout7f0d009a = 2131558554;
    public static int layout7f0d009b = 2131558555;
    public static int layout7f0d009c = 2131558556;

    /**
     * Second literal block, again interleaving a low suffix with a higher one. Values rise in step
     * with the suffix: layout7f0d001c is 2131558428 and layout7f0d001d is 2131558429. A gap in the
     * suffix shows as the same gap in the value: layout7f0d0029 is 2131558441, while
     * layout7f0d002c is 2131558444.
     */
    public static int layout7f0d001c = 2131558428;
    public static int layout7f0d009d = 2131558557;
    public static int layout7f0d001d = 2131558429;
    public static int layout7f0d009e = 2131558558;
    public static int layout7f0d001e = 2131558430;
    public static int layout7f0d009f = 2131558559;
    public static int layout7f0d0022 = 2131558434;
    public static int layout7f0d00a0 = 2131558560;
    public static int layout7f0d0023 = 2131558435;
    public static int layout7f0d00a1 = 2131558561;
    public static int layout7f0d0024 = 2131558436;
    public static int layout7f0d00a2 = 2131558562;
    public static int layout7f0d0025 = 2131558437;
    public static int layout7f0d00a3 = 2131558563;
    public static int layout7f0d0026 = 2131558438;
    public static int layout7f0d00a4 = 2131558564;
    public static int layout7f0d0027 = 2131558439;
    public static int layout7f0d00a5 = 2131558565;
    public static int layout7f0d0028 = 2131558440;
    public static int layout7f0d00a6 = 2131558566;
    public static int layout7f0d0029 = 2131558441;
    public static int layout7f0d00a7 = 2131558567;
    public static int layout7f0d002c = 2131558444;
    public static int layout7f0d00a8 = 2131558568;
    public static int layout7f0d002d = 2131558445;
    public static int layout7f0d00a9 = 2131558569;
    public static int layout7f0d002e = 2131558446;
    public static int layout7f0d00aa = 2131558570;
    public static int layout7f0d002f = 2131558447;
    public static int layout7f0d00ab = 2131558571;
    public static int layout7f0d0030 = 2131558448;
    /**
     * The higher series jumps here, from layout7f0d00ab to 00b0 and then to 010b, and its values
     * jump with it: 2131558571, 2131558576, 2131558667.
     */
    public static int layout7f0d00b0 = 2131558576;
    public static int layout7f0d0032 = 2131558450;
    public static int layout7f0d010b = 2131558667;
    public static int layout7f0d0033 = 2131558451;
    public static int layout7f0d010c = 2131558668;
    public static int layout7f0d0034 = 2131558452;
    public static int layout7f0d010d = 2131558669;
    public static int layout7f0d0035 = 2131558453;
    public static int layout7f0d010e = 2131558670;
    public static int layout7f0d0036 = 2131558454;
    public static int layout7f0d0110 = 2131558672;
    public static int layout7f0d0037 = 2131558455;
    public static int layout7f0d0111 = 2131558673;
    public static int layout7f0d0038 = 2131558456;
    public static int layout7f0d0114 = 2131558676;
    public static int layout7f0d0039 = 2131558457;
    public static int layout7f0d0116 = 2131558678;
    public static int layout7f0d003b = 2131558459;
    public static int layout7f0d0118 = 2131558680;
    public static int layout7f0d003c = 2131558460;
    public static int layout7f0d0119 = 2131558681;

    /** A single fragment container (menu host). */
    public static int FRAME_CONTAINER = com.prirevel.app.R.layout.menu_frame_container;

    /** The language screen. */
    public static int a_language = com.prirevel.app.R.layout.a_language;

    // Settings screens bound with data binding (tags as DataBinderMapperImpl expects).
    public static int activityAppPreference = com.prirevel.app.R.layout.activity_app_preference;
    /**
     * Only snake_case field for the change-password layout. activityAppPreference and
     * activityMyProfile, by contrast, each have a snake_case twin further down
     * (activity_app_preference, activity_my_profile) that holds the same id.
     */
    public static int activity_change_password = com.prirevel.app.R.layout.activity_change_password;
    public static int activityMyProfile = com.prirevel.app.R.layout.activity_my_profile;
    /**
     * button_recycler and itemCheckable each appear once in the class; no other field reads
     * button_recycler or item_checkable.
     */
    public static int button_recycler = com.prirevel.app.R.layout.button_recycler;
    public static int itemCheckable = com.prirevel.app.R.layout.item_checkable;

    /** The sign-up screen (PagerLayoutBinding). */
    public static int pagerLayout = com.prirevel.app.R.layout.activity_register;

    /** Reminder and e-mail report settings, and one entry of its day dropdown. */
    public static int activityNotificationPreference = com.prirevel.app.R.layout.activity_notification_preference;
    /**
     * dropdownItem reads prem_dropdown_item, so the field name and the layout name differ.
     * Renaming the layout means editing this R reference; callers keep using the field name.
     */
    public static int dropdownItem = com.prirevel.app.R.layout.prem_dropdown_item;

    /** The in-app web page (MainWebActivity, bound by WebWidgetBinding). */
    public static int base_web = com.prirevel.app.R.layout.activity_main_web;

    // Home feed and quiz catalogue screens (data-bound; tags as DataBinderMapperImpl expects).
    public static int quizLevelScreen = com.prirevel.app.R.layout.activity_quiz_level;
    /**
     * Same id as quizLevelScreen just above, since both read activity_quiz_level. A comparison
     * against either field also matches the other.
     */
    public static int activity_quiz_level = com.prirevel.app.R.layout.activity_quiz_level;
    /**
     * From here most fields take the layout's own name. The exceptions, commented below, point at
     * a layout under another name or duplicate an earlier field.
     */
    public static int toolbar = com.prirevel.app.R.layout.toolbar;
    public static int activity_edit_goal = com.prirevel.app.R.layout.activity_edit_goal;
    public static int layout_loading_bottom = com.prirevel.app.R.layout.layout_loading_bottom;
    public static int widget_learn_tray = com.prirevel.app.R.layout.widget_learn_tray;
    public static int fragment_quiz = com.prirevel.app.R.layout.fragment_quiz;
    public static int activity_main = com.prirevel.app.R.layout.activity_main;
    public static int item_radio_with_subtitle = com.prirevel.app.R.layout.item_radio_with_subtitle;
    public static int widget_quiz_panel = com.prirevel.app.R.layout.widget_quiz_panel;
    /**
     * quizWidget reads widget_quiz_goal. That is a different layout from widget_quiz_panel_goal,
     * which the field of that name reads further down, so the two are not interchangeable.
     */
    public static int quizWidget = com.prirevel.app.R.layout.widget_quiz_goal;
    /**
     * activityFlashcardLoader, declared last in the class, also reads activity_quiz_loader, so
     * both fields give one id.
     */
    public static int activity_quiz_loader = com.prirevel.app.R.layout.activity_quiz_loader;
    /**
     * image_card2 holds the countdown_preview layout. Choose by the R reference, not by the field
     * name.
     */
    public static int image_card2 = com.prirevel.app.R.layout.countdown_preview;
    public static int activity_quiz_list = com.prirevel.app.R.layout.activity_quiz_list;
    /**
     * Twin of activityAppPreference; either field gives the activity_app_preference id.
     */
    public static int activity_app_preference = com.prirevel.app.R.layout.activity_app_preference;
    public static int activity_badges = com.prirevel.app.R.layout.activity_badges;
    public static int activity_fragment_container = com.prirevel.app.R.layout.activity_fragment_container;
    /**
     * general_fragment_container further down reads this same layout, so the two fields always
     * hold one id.
     */
    public static int activity_generic_fragment_holder = com.prirevel.app.R.layout.activity_generic_fragment_holder;
    public static int activity_login = com.prirevel.app.R.layout.activity_login;
    public static int activity_main_parent = com.prirevel.app.R.layout.activity_main_parent;
    /**
     * Same id as base_web, which also reads activity_main_web.
     */
    public static int activity_main_web = com.prirevel.app.R.layout.activity_main_web;
    /**
     * Same id as activityMyProfile.
     */
    public static int activity_my_profile = com.prirevel.app.R.layout.activity_my_profile;
    /**
     * Same id as activityNotificationPreference.
     */
    public static int activity_notification_preference = com.prirevel.app.R.layout.activity_notification_preference;
    public static int activity_online_class = com.prirevel.app.R.layout.activity_online_class;
    public static int activity_payment_history = com.prirevel.app.R.layout.activity_payment_history;
    public static int activity_premium_subscription = com.prirevel.app.R.layout.activity_premium_subscription;
    /**
     * Same id as pagerLayout, which also reads activity_register.
     */
    public static int activity_register = com.prirevel.app.R.layout.activity_register;
    public static int activity_take_flashcard = com.prirevel.app.R.layout.activity_take_flashcard;
    public static int calendar_layout = com.prirevel.app.R.layout.calendar_layout;
    public static int dialog_quiz_reporter = com.prirevel.app.R.layout.dialog_quiz_reporter;
    public static int dialog_rate_prompt = com.prirevel.app.R.layout.dialog_rate_prompt;
    public static int exam_subject_activity = com.prirevel.app.R.layout.exam_subject_activity;
    public static int exam_subject_item = com.prirevel.app.R.layout.exam_subject_item;
    public static int fragment_add_child = com.prirevel.app.R.layout.fragment_add_child;
    public static int fragment_child_option = com.prirevel.app.R.layout.fragment_child_option;
    public static int fragment_children = com.prirevel.app.R.layout.fragment_children;
    public static int fragment_online_class_list = com.prirevel.app.R.layout.fragment_online_class_list;
    public static int fragment_quiz_field = com.prirevel.app.R.layout.fragment_quiz_field;
    public static int fragment_register_child = com.prirevel.app.R.layout.fragment_register_child;
    public static int fragment_score = com.prirevel.app.R.layout.fragment_score;
    public static int fragment_search_list = com.prirevel.app.R.layout.fragment_search_list;
    public static int fragment_share_my_progress = com.prirevel.app.R.layout.fragment_share_my_progress;
    public static int item_children_list = com.prirevel.app.R.layout.item_children_list;
    public static int item_learn_entry_point = com.prirevel.app.R.layout.item_learn_entry_point;
    public static int item_online_class = com.prirevel.app.R.layout.item_online_class;
    public static int item_payment_history = com.prirevel.app.R.layout.item_payment_history;
    public static int item_premium_subscription_benefit = com.prirevel.app.R.layout.item_premium_subscription_benefit;
    public static int item_promo_banner = com.prirevel.app.R.layout.item_promo_banner;
    public static int item_quiz_carousel = com.prirevel.app.R.layout.item_quiz_carousel;
    public static int item_quiz_level_item = com.prirevel.app.R.layout.item_quiz_level_item;
    public static int item_quiz_level_loading = com.prirevel.app.R.layout.item_quiz_level_loading;
    public static int item_quiz_list_news_bar = com.prirevel.app.R.layout.item_quiz_list_news_bar;
    public static int item_quiz_list_news_quiz = com.prirevel.app.R.layout.item_quiz_list_news_quiz;
    public static int item_quiz_panel = com.prirevel.app.R.layout.item_quiz_panel;
    public static int item_quiz_panel_goal_day = com.prirevel.app.R.layout.item_quiz_panel_goal_day;
    public static int item_quiz_rank = com.prirevel.app.R.layout.item_quiz_rank;
    public static int item_quiz_reward = com.prirevel.app.R.layout.item_quiz_reward;
    public static int item_quiz_subject = com.prirevel.app.R.layout.item_quiz_subject;
    public static int item_radio_button_with_icon = com.prirevel.app.R.layout.item_radio_button_with_icon;
    public static int item_score_entry_point = com.prirevel.app.R.layout.item_score_entry_point;
    public static int item_subscription_consultants = com.prirevel.app.R.layout.item_subscription_consultants;
    public static int item_subscription_plan = com.prirevel.app.R.layout.item_subscription_plan;
    public static int item_subscription_plan_payment = com.prirevel.app.R.layout.item_subscription_plan_payment;
    public static int premium_blocking_fragment = com.prirevel.app.R.layout.premium_blocking_fragment;
    public static int premium_subscription_children = com.prirevel.app.R.layout.premium_subscription_children;
    public static int privacy_policy = com.prirevel.app.R.layout.privacy_policy;
    public static int row_label = com.prirevel.app.R.layout.row_label;
    public static int row_multiple_choice = com.prirevel.app.R.layout.row_multiple_choice;
    public static int row_quiz = com.prirevel.app.R.layout.row_quiz;
    public static int take_quiz_multiple_choice = com.prirevel.app.R.layout.take_quiz_multiple_choice;
    public static int test_exam_fragment = com.prirevel.app.R.layout.test_exam_fragment;
    public static int widget_answered_quiz_dialog = com.prirevel.app.R.layout.widget_answered_quiz_dialog;
    public static int widget_change_payment = com.prirevel.app.R.layout.widget_change_payment;
    public static int widget_expandable_layout = com.prirevel.app.R.layout.widget_expandable_layout;
    public static int widget_quiz_panel_detail = com.prirevel.app.R.layout.widget_quiz_panel_detail;
    /**
     * Reads widget_quiz_panel_goal, not widget_quiz_goal; the latter is quizWidget's layout.
     */
    public static int widget_quiz_panel_goal = com.prirevel.app.R.layout.widget_quiz_panel_goal;
    public static int widget_radio_group_with_icon = com.prirevel.app.R.layout.widget_radio_group_with_icon;
    public static int widget_related_resource = com.prirevel.app.R.layout.widget_related_resource;
    /**
     * widget_share_app reads a layout whose name differs from the field, so a search by field name
     * will not find the layout file.
     */
    public static int widget_share_app = com.prirevel.app.R.layout.widget_share_prirevel;
    public static int widget_take_quiz_footer = com.prirevel.app.R.layout.widget_take_quiz_footer;
    public static int activity_take_quiz = com.prirevel.app.R.layout.activity_take_quiz;
    public static int alert_finish = com.prirevel.app.R.layout.alert_finish;
    public static int item_quiz_level_label = com.prirevel.app.R.layout.item_quiz_level_label;
    public static int test_exam_title_item = com.prirevel.app.R.layout.test_exam_title_item;
    public static int item_header = com.prirevel.app.R.layout.item_header;
    /**
     * Alias of activity_generic_fragment_holder. Pointing one of the two fields at another layout
     * would give them different ids, and comparisons between them would stop matching.
     */
    public static int general_fragment_container = com.prirevel.app.R.layout.activity_generic_fragment_holder;
    /**
     * cardModel reads card_model; no other field reads that layout.
     */
    public static int cardModel = com.prirevel.app.R.layout.card_model;
    /** Centred progress indicator of the CoreLoading composable. */
    public static int coreLoading = com.prirevel.app.R.layout.h3_core_loading;
    /**
     * sheetLayout and activityPreviewClass read layouts whose names carry an h4_ or h2_ prefix,
     * the same family as coreLoading's h3_ layout. The field names drop that prefix.
     */
    public static int sheetLayout = com.prirevel.app.R.layout.h4_sheet_app_bar_content;
    public static int activityPreviewClass = com.prirevel.app.R.layout.h2_activity_preview_class;
    /**
     * itemOnboard reads item_onboard; no other field reads that layout.
     */
    public static int itemOnboard = com.prirevel.app.R.layout.item_onboard;
    /** FlashcardLoaderActivity: the same empty loading page as the quiz loader (PageStateBinding). */
    public static int activityFlashcardLoader = com.prirevel.app.R.layout.activity_quiz_loader;
}
