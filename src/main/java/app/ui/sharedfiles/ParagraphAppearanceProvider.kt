/*
 * Returns the default paragraph appearance stretched to the full width, computed inside a Composer
 * replace group.
 */
package app.ui.sharedfiles

import androidx.compose.runtime.Composer
import app.fields2.ParagraphFieldAppearances
import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance

object ParagraphAppearanceProvider : Function2<Composer, Int, ParagraphFieldAppearance> {

    override fun invoke(p0: Composer, p1: Int): ParagraphFieldAppearance {
        p0.startReplaceGroup(1008827790)
        val originalAppearance = ParagraphFieldAppearances.defaultParagraphAppearance(p0)
        // The copy keeps every other default and changes only the width.
        val appearance = originalAppearance.copy(
            width = ParagraphFieldAppearance.Width.FillMaxWidth
        )
        p0.endReplaceGroup()
        return appearance
    }
}
