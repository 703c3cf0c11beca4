/*
 * Maps dimension resources to static int fields. The id_ fields hold literal numbers, while the
 * named fields copy ids from the app's R.dimen class when this class is first initialized. No
 * field is final, so each reference reads the field at run time, and an assignment anywhere
 * changes the id that every later reader gets.
 */
package app.resources2;

public final class DimenIds {
    /**
     * Each id_ name spells its value in hexadecimal; for example, 0x7f070060 is 2131165280. A
     * literal like this stays the same when R.dimen is regenerated with other numbers, while the
     * named fields below follow R.
     */
    public static int id_7f070060 = 2131165280;
    public static int id_7f070066 = 2131165286;
    public static int id_7f070072 = 2131165298;
    public static int id_7f070372 = 2131166066;
    public static int id_7f070378 = 2131166072;
    public static int id_7f07037a = 2131166074;
    public static int id_7f07037c = 2131166076;
    public static int id_7f07037d = 2131166077;
    public static int id_7f07037e = 2131166078;
    public static int id_7f07037f = 2131166079;

    /** Height of a confirm dialog's image. */
    public static int dialogImageHeight = com.prirevel.app.R.dimen.profile_dialog_image_height;
    public static int spaceHorizontal = com.prirevel.app.R.dimen.quiz_space_horizontal;
    public static int spaceVertical = com.prirevel.app.R.dimen.quiz_space_vertical;
    public static int spaceSide = com.prirevel.app.R.dimen.quiz_space_side;
    public static int spaceCarousel = com.prirevel.app.R.dimen.quiz_space_carousel;
    public static int carouselItemSpacing = com.prirevel.app.R.dimen.quiz_carousel_item_spacing;
    public static int carouselHorizontalPadding = com.prirevel.app.R.dimen.quiz_carousel_horizontal_padding;
    public static int checkboxSpacing = com.prirevel.app.R.dimen.quiz_checkbox_spacing;
    /**
     * Comes from the onb_ dimens, unlike checkboxSpacing just above, which comes from the quiz_
     * ones, so the two checkbox sizes change independently.
     */
    public static int checkboxPaddingStart = com.prirevel.app.R.dimen.onb_checkbox_padding_start;

    /** Space under the sign-up form in the one-column layout. */
    public static int formBottomMargin = com.prirevel.app.R.dimen.formBottomMargin;

    /** Premium plan screen: list spacing and the dialog image size. */
    public static int itemSpacing = com.prirevel.app.R.dimen.prem_item_spacing;
    public static int dialogImageSize = com.prirevel.app.R.dimen.prem_dialog_image_size;
    /**
     * These two come from the cls_list_ dimens, not the premium screen's prem_ dimens that the
     * heading above names.
     */
    public static int spacingHorizontal = com.prirevel.app.R.dimen.cls_list_spacing_horizontal;
    public static int spacingVertical = com.prirevel.app.R.dimen.cls_list_spacing_vertical;

    // Quiz level list and edit goal screen.
    public static int listBottomSpacing = com.prirevel.app.R.dimen.home_list_bottom_spacing;
    public static int spacingVerySmall = com.prirevel.app.R.dimen.home_spacing_very_small;
    public static int spacingSmall = com.prirevel.app.R.dimen.home_spacing_small;
    public static int spacingMedium = com.prirevel.app.R.dimen.home_spacing_medium;
    /**
     * list_item_spacing (home_list_item_spacing) and listItemSpacing further down
     * (h1_list_item_spacing) differ only in spelling but point at two different dimens. Both names
     * compile anywhere, so choose by the resource wanted.
     */
    public static int list_item_spacing = com.prirevel.app.R.dimen.home_list_item_spacing;
    public static int streakSpacing = com.prirevel.app.R.dimen.home_streak_spacing;
    public static int subjectSpacing = com.prirevel.app.R.dimen.score_subject_spacing;
    public static int cardInputHorizontalPadding = com.prirevel.app.R.dimen.h4_card_input_horizontal_padding;
    public static int cardInputVerticalPadding = com.prirevel.app.R.dimen.h4_card_input_vertical_padding;
    /** Gap between the rows and between the tabs of the enrolled class screen. */
    public static int listItemSpacing = com.prirevel.app.R.dimen.h1_list_item_spacing;
    public static int item_margin_horizontal = com.prirevel.app.R.dimen.parent_item_margin_horizontal;
    public static int item_margin_vertical = com.prirevel.app.R.dimen.parent_item_margin_vertical;
    /**
     * The field holds the id of parent_margin_32, not the number 32; the size a view gets comes
     * from that resource's value.
     */
    public static int margin_32 = com.prirevel.app.R.dimen.parent_margin_32;
}
