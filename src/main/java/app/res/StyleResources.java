/*
 * Holds a single static int value, read at run time.
 */
package app.res;

public final class StyleResources {
    public static int style1 = 2132017651;
}
