/*
 * Two style-id literals, plus infoDialogText, which reads R.string rather than a style.
 */
package app.res2;

/**
 * Holds resource ids
 */
public final class StyleIds {

    public static int style7f1300e0 = 2131951840;
    public static int style7f130483 = 2131952771;
    public static int infoDialogText = com.prirevel.app.R.string.info_dialog_text;


}
