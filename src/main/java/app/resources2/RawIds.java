package app.resources2;

/** Raw resource ids: the answer feedback sounds (AppHelper.createFeedbackSound). */
public class RawIds {
    public static int soundCorrect = com.prirevel.app.R.raw.acct_sound_correct;
    public static int soundWrong = com.prirevel.app.R.raw.acct_sound_wrong;
}
