/*
 * Draws a FormScreen with the stored padding. When the low two bits of changed equal 2 and
 * composer.v() returns true, it calls composer.x() instead.
 */
package app.ui.sharedfiles

import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.compose.FormScreen

internal class FormScreenContent2(private val paddingValues: c0.p1_2) : kotlin.jvm.functions.Function2<c1.k_2, Int, kotlin.Unit> {
    override fun invoke(composer: c1.k_2, changed: Int) {
        if ((changed and 3) == 2 && composer.v()) {
            composer.x()
        } else {
            FormScreen(c0.p2_2.r(Modifier), null, paddingValues, false, null, null, false, null, null, null, composer, 0, 1018)
        }
    }
}
