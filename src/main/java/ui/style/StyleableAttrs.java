/*
 * Holds two constant arrays of resource attribute ids, the first with two entries and the second
 * with seven.
 */
package ui.style;

public final class StyleableAttrs {
    public static final int[] PRIMARY_ATTRS = {2130969220, 2130969659};
    public static final int[] SECONDARY_ATTRS = {16842931, 2130969233, 2130969234, 2130969235, 2130969284, 2130969294, 2130969295};
}
