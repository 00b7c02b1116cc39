/*
 * Holds three constant arrays of resource attribute ids as public static fields.
 */
package app.nav.destinations;

// Styleable attribute id arrays.
public final class StyleableIds {
    public static final int[] attrs = {16842755, 2130968578, 2130968950, 2130968951, 2130969713};
    public static final int[] extraAttrs = {2130969453};
    public static final int[] otherAttrs = {2130969121};
}
