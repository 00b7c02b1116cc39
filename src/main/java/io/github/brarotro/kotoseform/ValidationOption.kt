package io.github.brarotro.kotoseform

/**
 * When an Element validates, from the least to the most eager: only on demand (form validation),
 * also on each value change, or always (also when it is added to a group).
 */
public enum class ValidationOption {
    ON_DEMAND,
    ON_VALUE_CHANGE,
    ALWAYS;

    /** True when this option validates at least as eagerly as [other]. */
    public fun isAtLeast(other: ValidationOption): Boolean = ordinal >= other.ordinal
}
