package app.resources2;

/**
 * Font resources of the app's Compose texts. titleFont is a bold sans-serif (DejaVu Sans Bold,
 * free licence) standing in for the title typeface the app does not carry here.
 */
public final class FontIds {
    private FontIds() {
    }

    public static int titleFont = com.prirevel.app.R.font.h1_title_font;
}
