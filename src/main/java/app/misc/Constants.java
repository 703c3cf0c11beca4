/*
 * A final class with an empty body, declaring no fields or methods.
 */
package app.misc;

public final class Constants {}
