/*
 * Bundles a theme and an effect with a size held in a MutableStateFlow that is seeded from the
 * constructor. Equality and hashing ignore that size, so params with equal theme and effect
 * compare equal whatever sizes they hold.
 */
package app.provider

import kotlinx.coroutines.flow.MutableStateFlow

import u1.d_2

internal class ShimmerParams(
    val theme: ShimmerTheme,
    val effect: ShimmerEffect,
    size: d_2,
) {
    val state: MutableStateFlow<d_2> = MutableStateFlow(size)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ShimmerParams

        if (theme != other.theme) return false
        if (effect != other.effect) return false

        return true
    }

    override fun hashCode(): Int {
        var result = theme.hashCode()
        result = 31 * result + effect.hashCode()
        return result
    }
}
