/*
 * Holds a single compile-time int constant whose value is zero.
 */
package app.prescription.documents;

public final class Defaults {
    public static final int defaultValue = 0;
}
