/*
 * Holds two static int values, one apart, read at run time.
 */
package app.res;

public final class AttrResources {
    public static int attr1 = 2130772041;
    public static int attr2 = 2130772042;
}
