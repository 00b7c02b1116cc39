/*
 * Builds a button appearance whose content sits at the end of its row, inside a Composer replace
 * group; the int argument is unused.
 */
package app.ui.sharedfiles

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance

object ButtonAppearanceProvider : Function2<Composer, Int, ButtonFieldAppearance> {
    override fun invoke(p0: Composer, p1: Int): ButtonFieldAppearance {
        p0.startReplaceGroup(-1436241025)
        val appearance = ButtonFieldAppearance(horizontalArrangement = Arrangement.End)
        p0.endReplaceGroup()
        return appearance
    }

}
