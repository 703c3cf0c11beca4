/*
 * Holds style resource ids: eight literal id_ numbers, plus named fields copied from the app's
 * R.style when the class initializes. bottom_sheet_dialog_theme and bottomSheetDialog both read
 * BottomSheetDialogTheme, while bottom_sheet and sheetTheme read other styles. Repointing one of
 * the two aliases leaves the other on the old theme.
 */
package app.resources2;

public final class StyleIds {
    public static int id_7f14000d = 2132017165;
    /**
     * The literals are not in numeric order: id_7f140133 (2132017459) comes before id_7f140132
     * (2132017458).
     */
    public static int id_7f140133 = 2132017459;
    public static int id_7f140132 = 2132017458;
    public static int id_7f140141 = 2132017473;
    public static int id_7f14028a = 2132017802;
    public static int id_7f14028b = 2132017803;
    public static int id_7f14028c = 2132017804;
    public static int id_7f14028d = 2132017805;

    /** Bottom sheet dialogs of the home screens (quiz panel sheets, upgrade card). */
    public static int bottom_sheet = com.prirevel.app.R.style.HomeBottomSheet;
    /** Text appearances of CoreText's font weights: Bold, Medium, Normal, SemiBold. */
    public static int firstWeight = com.prirevel.app.R.style.H3TextWeightBold;
    public static int secondWeight = com.prirevel.app.R.style.H3TextWeightMedium;
    public static int thirdWeight = com.prirevel.app.R.style.H3TextWeightNormal;
    public static int fourthWeight = com.prirevel.app.R.style.H3TextWeightSemiBold;
    public static int sheetTheme = com.prirevel.app.R.style.H4SheetTheme;
    public static int cardInputTheme = com.prirevel.app.R.style.H4CardInputTheme;
    public static int bottom_sheet_dialog_theme = com.prirevel.app.R.style.BottomSheetDialogTheme;
    public static int bottomSheetDialog = com.prirevel.app.R.style.BottomSheetDialogTheme;
}
