package app.res;

/**
 * Layout resource ids for inflation. They name whole layouts, not views inside them.
 */
public final class LayoutResources {
    public static int layout1 = 2131427401;
    public static int layout2 = 2131427402;
}
