package app.resources2;

/** Plural resource ids, named by what they count. */
public final class PluralsRes {
    /** "%d day" / "%d days": a streak length. */
    public static int streakDays = com.prirevel.app.R.plurals.streak_days;
    /** "%d streak" / "%d streaks": a streak target. */
    public static int streakCount = com.prirevel.app.R.plurals.streak_count;
}
