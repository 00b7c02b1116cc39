package app.ui.sharedfiles

import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.compose.FormScreen

/**
 * Shows the form screen inside the scaffold's padding. It skips when its inputs are unchanged.
 */
internal class FormScreenContent2(private val paddingValues: androidx.compose.foundation.layout.PaddingValues) : kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Int, kotlin.Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.v()) {
            composer.x()
        } else {
            FormScreen(androidx.compose.foundation.layout.imePadding(Modifier), null, paddingValues, false, null, null, false, null, null, null, composer, 0, 1018)
        }
    }
}
