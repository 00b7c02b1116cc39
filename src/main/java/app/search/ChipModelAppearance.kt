package app.search

import app.theme.LocalThemeColors

/**
 * Colours used to draw a chip: the chip [color] and the [contentColor] of what it shows.
 */
class ChipModelAppearance(
    val color: v1.r0_2,
    val contentColor: v1.r0_2,
) {

    /**
     * Two appearances are equal only when both colours match; the identity check is a shortcut.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChipModelAppearance) return false

        if (color != other.color) return false
        if (contentColor != other.contentColor) return false

        return true
    }

    /**
     * Built from the same two colours that equals compares, so equal appearances always give equal
     * hashes.
     */
    override fun hashCode(): Int {
        return contentColor.hashCode() + color.hashCode() * 31
    }

    override fun toString(): String {
        // Produces text of the form PlChipModelAppearance(color=…, contentColor=…).
        return a4.c_2.d("PlChipModelAppearance(color=", color.toString(), ", contentColor=", contentColor.toString(), ")")
    }

    /**
     * Every group opened with K is closed by a matching C. The outer group closes only after both
     * colours are read, so each read sits in its own inner group.
     */
    object Inverse : (c1.k_2, Int) -> ChipModelAppearance {
        override fun invoke(composer: c1.k_2, changed: Int): ChipModelAppearance {
            composer.K(493143373)
            composer.K(1930352096)
            val colorScheme = z0.g3_2.a_5
            val color = composer.m(colorScheme).u
            composer.C()
            composer.K(1708949504)
            val contentColor = composer.m(colorScheme).v
            composer.C()
            // The appearance is built before the outer group closes, keeping the group sequence
            // balanced on every call.
            val appearance = ChipModelAppearance(color, contentColor)
            composer.C()
            return appearance
        }
    }

    object Secondary : (c1.k_2, Int) -> ChipModelAppearance {
        override fun invoke(composer: c1.k_2, changed: Int): ChipModelAppearance {
            composer.K(-1057068970)
            composer.K(-1053324106)
            val colorScheme = z0.g3_2.a_5
            val color = composer.m(colorScheme).h
            composer.C()
            composer.K(760766968)
            val contentColor = composer.m(colorScheme).i
            composer.C()
            val appearance = ChipModelAppearance(color, contentColor)
            composer.C()
            return appearance
        }
    }

    /**
     * Uses the same chip colour field as Secondary, but takes its content colour from the field
     * Primary uses for its chip colour.
     */
    object SecondaryAccent : (c1.k_2, Int) -> ChipModelAppearance {
        override fun invoke(composer: c1.k_2, changed: Int): ChipModelAppearance {
            composer.K(-1344787986)
            composer.K(-1053324106)
            val colorScheme = z0.g3_2.a_5
            val color = composer.m(colorScheme).h
            composer.C()
            composer.K(-482702176)
            val contentColor = composer.m(colorScheme).a
            composer.C()
            val appearance = ChipModelAppearance(color, contentColor)
            composer.C()
            return appearance
        }
    }

    /**
     * Both colours are read inside one group, with no inner group for each read as in Inverse.
     */
    object Critical : (c1.k_2, Int) -> ChipModelAppearance {
        override fun invoke(composer: c1.k_2, changed: Int): ChipModelAppearance {
            composer.K(1881324783)
            val colorScheme = z0.g3_2.a_5
            val appearance = ChipModelAppearance(composer.m(colorScheme).w, composer.m(colorScheme).x)
            composer.C()
            return appearance
        }
    }

    object Primary : (c1.k_2, Int) -> ChipModelAppearance {
        override fun invoke(composer: c1.k_2, changed: Int): ChipModelAppearance {
            composer.K(1424350773)
            val colorScheme = z0.g3_2.a_5
            val appearance = ChipModelAppearance(composer.m(colorScheme).a, composer.m(colorScheme).b)
            composer.C()
            return appearance
        }
    }

    /** Takes both colours from the app's own theme colours. */
    object Themed : (c1.k_2, Int) -> ChipModelAppearance {
        /**
         * The theme colours are unwrapped with value each time this runs, so a changed theme value
         * is picked up on the next call.
         */
        override fun invoke(composer: c1.k_2, changed: Int): ChipModelAppearance {
            composer.K(1189264251)
            val themeColors = LocalThemeColors
            val appearance = ChipModelAppearance(
                composer.m(themeColors).chipColor.value,
                composer.m(themeColors).chipContentColor.value,
            )
            composer.C()
            return appearance
        }
    }

    object Tertiary : (c1.k_2, Int) -> ChipModelAppearance {
        override fun invoke(composer: c1.k_2, changed: Int): ChipModelAppearance {
            composer.K(918675163)
            composer.K(1874272748)
            val colorScheme = z0.g3_2.a_5
            val color = composer.m(colorScheme).l
            composer.C()
            composer.K(-563487634)
            val contentColor = composer.m(colorScheme).m
            composer.C()
            val appearance = ChipModelAppearance(color, contentColor)
            composer.C()
            return appearance
        }
    }
}
