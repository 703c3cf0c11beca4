package app.res;

/**
 * Plural resource ids. Read them with getQuantityString, which picks the form from a count, not
 * with getString.
 */
public final class PluralResources {
    public static int plural1 = 2131689476;
    public static int plural2 = 2131689477;
}
