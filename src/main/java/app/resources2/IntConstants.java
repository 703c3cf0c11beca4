package app.resources2;

/**
 * VALUE is a plain static read, so callers pick up a changed value without being recompiled.
 */
public class IntConstants {
    public static final int VALUE;

    // Assigned at class init, so the value is not inlined as a compile-time constant
    static {
        VALUE = 4;
    }
}
