/*
 * Collects drawable resource ids as static int fields: first a run of literal id_ numbers, then
 * named fields read from the app's R.drawable when the class initializes. Several named fields
 * read one shared resource, so they act as aliases, and pointing one of them at another drawable
 * leaves the rest on the old one. The fields are plain, non-final ints, like those of StringIds
 * and ColorIds, so the compiler does not stop a string or colour id from being used where one of
 * these is expected.
 */
package app.resources2;

public final class DrawableIds {
    /**
     * The name spells the value in hexadecimal: 0x7f08042e is 2131231790, and id_7f080430 is two
     * more, 2131231792.
     */
    public static int id_7f08042e = 2131231790;
    public static int id_7f080430 = 2131231792;
    public static int id_7f080431 = 2131231793;
    public static int id_7f080435 = 2131231797;
    public static int id_7f080436 = 2131231798;
    public static int id_7f08043e = 2131231806;
    public static int id_7f080441 = 2131231809;
    public static int id_7f080442 = 2131231810;
    public static int id_7f080446 = 2131231814;
    public static int id_7f080454 = 2131231828;
    public static int id_7f080455 = 2131231829;
    public static int id_7f080458 = 2131231832;
    public static int id_7f080459 = 2131231833;
    public static int id_7f08045b = 2131231835;
    public static int id_7f08047f = 2131231871;
    public static int id_7f08048e = 2131231886;
    public static int id_7f080496 = 2131231894;
    public static int id_7f0804a5 = 2131231909;
    public static int id_7f0804ae = 2131231918;
    public static int id_7f0804b2 = 2131231922;
    public static int id_7f0804bd = 2131231933;
    public static int id_7f0804be = 2131231934;
    public static int id_7f0804bf = 2131231935;
    public static int id_7f0804c0 = 2131231936;
    public static int id_7f0804c1 = 2131231937;
    public static int id_7f0804c2 = 2131231938;
    /**
     * From here the list alternates between two ascending runs, one from 0x7f08023b and one from
     * 0x7f0804c3, so the order is not numeric. Find an id by its name, not by its position.
     */
    public static int id_7f08023b = 2131231291;
    public static int id_7f0804c3 = 2131231939;
    public static int id_7f08025a = 2131231322;
    public static int id_7f0804c4 = 2131231940;
    public static int id_7f080276 = 2131231350;
    public static int id_7f0804c5 = 2131231941;
    public static int id_7f080277 = 2131231351;
    public static int id_7f0804c6 = 2131231942;
    public static int id_7f080278 = 2131231352;
    public static int id_7f0804c7 = 2131231943;
    public static int id_7f08027a = 2131231354;
    public static int id_7f0804cb = 2131231947;
    public static int id_7f0802a5 = 2131231397;
    public static int id_7f0804cc = 2131231948;
    public static int id_7f0802b1 = 2131231409;
    public static int id_7f0804ce = 2131231950;
    public static int id_7f0802b2 = 2131231410;
    public static int id_7f0804cf = 2131231951;
    public static int id_7f0803c7 = 2131231687;
    public static int id_7f0804d0 = 2131231952;
    public static int id_7f0803c9 = 2131231689;
    public static int id_7f0804d1 = 2131231953;
    public static int id_7f0803e9 = 2131231721;
    public static int id_7f0804d2 = 2131231954;
    public static int id_7f0803eb = 2131231723;
    public static int id_7f0804d3 = 2131231955;
    public static int id_7f0803f7 = 2131231735;
    public static int id_7f0804da = 2131231962;
    public static int id_7f0803fe = 2131231742;
    public static int id_7f08052e = 2131232046;
    public static int id_7f080400 = 2131231744;
    public static int id_7f08052f = 2131232047;
    public static int id_7f080401 = 2131231745;
    /**
     * The higher run ends here; the lower run goes on alone below.
     */
    public static int id_7f080542 = 2131232066;
    public static int id_7f080404 = 2131231748;
    public static int id_7f08040a = 2131231754;
    public static int id_7f080410 = 2131231760;
    public static int id_7f080411 = 2131231761;
    public static int id_7f080418 = 2131231768;
    public static int id_7f080419 = 2131231769;
    public static int id_7f08041c = 2131231772;
    public static int id_7f080429 = 2131231785;
    /**
     * The lower run ends one short of the first field: id_7f08042d is 2131231789, and id_7f08042e
     * at the top is 2131231790.
     */
    public static int id_7f08042d = 2131231789;

    /** The toolbar's back arrow. */
    public static int back = com.prirevel.app.R.drawable.back;

    /** Onboarding and registration steps: placeholder art. */
    public static int addChildIllustration = com.prirevel.app.R.drawable.onb_add_child;
    /**
     * arrowDropDown reads onb_arrow_drop_down, and dropdownIcon two lines down reads onb_dropdown.
     * These are two separate drawables despite the similar names.
     */
    public static int arrowDropDown = com.prirevel.app.R.drawable.onb_arrow_drop_down;
    public static int coinIcon = com.prirevel.app.R.drawable.onb_coin;
    public static int dropdownIcon = com.prirevel.app.R.drawable.onb_dropdown;
    public static int school_field_icon = com.prirevel.app.R.drawable.onb_school;
    public static int skipOfferImage = com.prirevel.app.R.drawable.onb_skip_offer;
    /** The icon of a host screen's toolbar action that closes it. */
    public static int TOOLBAR_ICON = com.prirevel.app.R.drawable.back;

    // Profile screen.
    public static int premiumBackground = com.prirevel.app.R.drawable.profile_premium_background;
    public static int updateProfileImage = com.prirevel.app.R.drawable.profile_update_image;
    /**
     * livesIcon, liveIcon two lines down, and lives in the quiz panel group all read
     * ic_quiz_lives. Changing that drawable changes all three; repointing one field changes only
     * that field.
     */
    public static int livesIcon = com.prirevel.app.R.drawable.ic_quiz_lives;
    public static int experienceIcon = com.prirevel.app.R.drawable.ic_quiz_experience;
    public static int liveIcon = com.prirevel.app.R.drawable.ic_quiz_lives;
    /**
     * Reads an onb_ drawable even though it sits in this group; it is the same resource onboarding
     * code would use under that name.
     */
    public static int checkbox = com.prirevel.app.R.drawable.onb_checkbox;

    // Random illustrations (AppHelper.getRandomImage) and the answer feedback dialog.
    public static int randomImage1 = com.prirevel.app.R.drawable.acct_random_image1;
    /**
     * randomImage1 to randomImage9 are nine separate fields rather than an array, so no index
     * reaches them. Each one must be named where it is used, and a tenth image needs a new field
     * plus a change at every place that lists them.
     */
    public static int randomImage2 = com.prirevel.app.R.drawable.acct_random_image2;
    public static int randomImage3 = com.prirevel.app.R.drawable.acct_random_image3;
    public static int randomImage4 = com.prirevel.app.R.drawable.acct_random_image4;
    public static int randomImage5 = com.prirevel.app.R.drawable.acct_random_image5;
    public static int randomImage6 = com.prirevel.app.R.drawable.acct_random_image6;
    public static int randomImage7 = com.prirevel.app.R.drawable.acct_random_image7;
    public static int randomImage8 = com.prirevel.app.R.drawable.acct_random_image8;
    public static int randomImage9 = com.prirevel.app.R.drawable.acct_random_image9;
    public static int feedbackCorrect = com.prirevel.app.R.drawable.acct_feedback_correct;
    /**
     * feedbackCorrect and feedbackWrong are distinct drawables; whichever field a caller reads
     * decides the art shown.
     */
    public static int feedbackWrong = com.prirevel.app.R.drawable.acct_feedback_wrong;

    // Choose account rows.
    public static int ic_avatar_placeholder = com.prirevel.app.R.drawable.ic_avatar_placeholder;
    /**
     * The chevron comes from the acct_ drawables, so it is separate from any home or h-prefixed
     * arrow.
     */
    public static int ic_chevron = com.prirevel.app.R.drawable.acct_ic_chevron;

    /** Premium plan screen dialogs (plain shapes). */
    public static int cancelDialogImage = com.prirevel.app.R.drawable.prem_dialog_cancel;
    /**
     * The success and info images below are separate drawables from cancelDialogImage, so each
     * dialog's art can change on its own.
     */
    public static int successDialogImage = com.prirevel.app.R.drawable.prem_dialog_success;
    public static int infoDialogImage = com.prirevel.app.R.drawable.prem_dialog_info;
    /**
     * The two cls_ icons are the only class-list drawables in this group; they are not shared with
     * the h2 search or close icons further down.
     */
    public static int iconTimetable = com.prirevel.app.R.drawable.cls_ic_timetable;
    public static int iconJoinPin = com.prirevel.app.R.drawable.cls_ic_join_pin;
    /**
     * This is the third of four fields that read R.drawable.back, along with back, TOOLBAR_ICON
     * and ic_back. Editing this line affects only readers of iconBack; the others keep the arrow.
     */
    public static int iconBack = com.prirevel.app.R.drawable.back;
    /**
     * Reads take_ic_exam_download, the same drawable as downloadIc further down, so both fields
     * change together when that resource changes.
     */
    public static int noSubject = com.prirevel.app.R.drawable.take_ic_exam_download;

    /** Shown in the home header until the user's picture loads. */
    public static int avatar_placeholder = com.prirevel.app.R.drawable.ic_avatar_placeholder;
    /** Icons of the quiz panel sheets. */
    public static int coins = com.prirevel.app.R.drawable.ic_quiz_coin;
    /**
     * This is a drawable id that shares its name with StringIds.lives, which is a string id. Only
     * the class qualifier tells them apart, and both are int.
     */
    public static int lives = com.prirevel.app.R.drawable.ic_quiz_lives;
    /** Shown for a carousel picture in layout previews. */
    public static int placeholder = com.prirevel.app.R.drawable.home_image_placeholder;
    /**
     * Reads bind_image_placeholder, a different drawable from placeholder above, which reads
     * home_image_placeholder.
     */
    public static int imagePlaceholder = com.prirevel.app.R.drawable.bind_image_placeholder;
    /**
     * The three rounded_edit_text fields are three separate drawables: the default, correct and
     * wrong backgrounds. Switching a field's state means reading a different field, not changing a
     * value.
     */
    public static int rounded_edit_text = com.prirevel.app.R.drawable.takequiz_edit_text;
    public static int rounded_edit_text_correct = com.prirevel.app.R.drawable.takequiz_edit_text_correct;
    public static int rounded_edit_text_wrong = com.prirevel.app.R.drawable.takequiz_edit_text_wrong;
    public static int badgePlaceholder = com.prirevel.app.R.drawable.badge_placeholder;
    /**
     * emptyBadges reads badges_empty, which is separate from badgePlaceholder's badge_placeholder.
     */
    public static int emptyBadges = com.prirevel.app.R.drawable.badges_empty;
    // Notifications, info box, snack bar and reminder avatars (res/drawable/h3_*.xml).
    public static int notificationIcon = com.prirevel.app.R.drawable.h3_notification_icon;
    /**
     * notificationEmptyIllustration and notificationIconPlaceholder are separate drawables from
     * notificationIcon above.
     */
    public static int notificationEmptyIllustration = com.prirevel.app.R.drawable.h3_notification_empty;
    public static int notificationIconPlaceholder = com.prirevel.app.R.drawable.h3_notification_icon_placeholder;
    public static int info = com.prirevel.app.R.drawable.h3_info;
    public static int logo = com.prirevel.app.R.drawable.h3_logo;
    /**
     * avatar1 to avatar9 are nine separate h3_ fields, not an array; like randomImage1 to
     * randomImage9, each one must be named where it is used.
     */
    public static int avatar1 = com.prirevel.app.R.drawable.h3_avatar_1;
    public static int avatar2 = com.prirevel.app.R.drawable.h3_avatar_2;
    public static int avatar3 = com.prirevel.app.R.drawable.h3_avatar_3;
    public static int avatar4 = com.prirevel.app.R.drawable.h3_avatar_4;
    public static int avatar5 = com.prirevel.app.R.drawable.h3_avatar_5;
    public static int avatar6 = com.prirevel.app.R.drawable.h3_avatar_6;
    public static int avatar7 = com.prirevel.app.R.drawable.h3_avatar_7;
    public static int avatar8 = com.prirevel.app.R.drawable.h3_avatar_8;
    public static int avatar9 = com.prirevel.app.R.drawable.h3_avatar_9;
    public static int goalListBackground = com.prirevel.app.R.drawable.h4_goal_list_background;
    /**
     * icAddGoal and ic_warning both come from the h4_ drawables but are separate resources.
     */
    public static int icAddGoal = com.prirevel.app.R.drawable.h4_ic_add_goal;
    public static int ic_warning = com.prirevel.app.R.drawable.h4_ic_warning;
    public static int ic_calendar = com.prirevel.app.R.drawable.h4_ic_calendar;
    public static int leaderboardTrophy = com.prirevel.app.R.drawable.h4_leaderboard_trophy;
    /**
     * Reads h4_avatar_placeholder, which is not the ic_avatar_placeholder drawable that both
     * ic_avatar_placeholder and avatar_placeholder read. The similar names do not share a
     * resource.
     */
    public static int avatarPlaceholder = com.prirevel.app.R.drawable.h4_avatar_placeholder;
    public static int leaderboardHeaderBackground = com.prirevel.app.R.drawable.h4_leaderboard_header_background;
    public static int ic_user = com.prirevel.app.R.drawable.h4_ic_user;
    public static int balloonIcon = com.prirevel.app.R.drawable.h4_balloon_icon;
    /**
     * The field is named for the email field, but it reads h4_ic_email_warning.
     */
    public static int emailFieldIcon = com.prirevel.app.R.drawable.h4_ic_email_warning;
    public static int stripeLogo = com.prirevel.app.R.drawable.h4_stripe_logo;
    /**
     * The card input background pairs with DimenIds.cardInputHorizontalPadding and
     * cardInputVerticalPadding, which both read h4_card_input_ dimens.
     */
    public static int cardInputBackground = com.prirevel.app.R.drawable.h4_card_input_background;
    public static int icPremiumStar = com.prirevel.app.R.drawable.h4_ic_premium_star;
    public static int icPremiumBenefit = com.prirevel.app.R.drawable.h4_ic_premium_benefit;
    /**
     * bgMostPopular and StringIds.mostPopular are a drawable and a string with related names but
     * separate resource types.
     */
    public static int bgMostPopular = com.prirevel.app.R.drawable.h4_bg_most_popular;
    public static int bannerPlaceholder = com.prirevel.app.R.drawable.h4_banner_placeholder;
    public static int ic_success = com.prirevel.app.R.drawable.h2_ic_success;
    /**
     * paymentSuccess and paymentFailed are separate drawables, and ic_success above is a third
     * one.
     */
    public static int paymentSuccess = com.prirevel.app.R.drawable.h2_payment_success;
    public static int paymentFailed = com.prirevel.app.R.drawable.h2_payment_failed;
    public static int searchIcon = com.prirevel.app.R.drawable.h2_search_icon;
    public static int learningModuleIcon = com.prirevel.app.R.drawable.h2_learning_module_icon;
    /**
     * close reads h2_ic_close. It shares no resource with any back-arrow field.
     */
    public static int close = com.prirevel.app.R.drawable.h2_ic_close;
    /**
     * ic_check reads h2_ic_check, while ic_checkmark below reads acct_ic_check; the names are
     * close but the drawables differ.
     */
    public static int ic_check = com.prirevel.app.R.drawable.h2_ic_check;
    /** Like (active, inactive), comment and share icons under an announcement. */
    public static int icLikeActive = com.prirevel.app.R.drawable.h1_ic_like_active;
    /**
     * The inactive like icon is a separate drawable, so the two like states are two fields rather
     * than one tinted icon.
     */
    public static int icLikeInactive = com.prirevel.app.R.drawable.h1_ic_like_inactive;
    public static int icComment = com.prirevel.app.R.drawable.h1_ic_comment;
    public static int icShare = com.prirevel.app.R.drawable.h1_ic_share;
    public static int ic_checkmark = com.prirevel.app.R.drawable.acct_ic_check;
    /**
     * This is the fourth field that reads R.drawable.back.
     */
    public static int ic_back = com.prirevel.app.R.drawable.back;
    /**
     * Reads the same drawable as noSubject above.
     */
    public static int downloadIc = com.prirevel.app.R.drawable.take_ic_exam_download;
    /**
     * thumbsUp, thumbsDown, flipIcon and rememberIcon are four separate h5_ drawables.
     */
    public static int thumbsUp = com.prirevel.app.R.drawable.h5_thumbs_up;
    public static int thumbsDown = com.prirevel.app.R.drawable.h5_thumbs_down;
    public static int flipIcon = com.prirevel.app.R.drawable.h5_flip_icon;
    public static int rememberIcon = com.prirevel.app.R.drawable.h5_remember_icon;
    public static int ic_add = com.prirevel.app.R.drawable.h5_ic_add;
    /**
     * The empty-certificate image and the certificate placeholder are two separate drawables.
     */
    public static int img_empty_certificate = com.prirevel.app.R.drawable.h5_img_empty_certificate;
    public static int img_certificate_placeholder = com.prirevel.app.R.drawable.h5_img_certificate_placeholder;
    public static int uploadIcon = com.prirevel.app.R.drawable.h5_upload_icon;
}
