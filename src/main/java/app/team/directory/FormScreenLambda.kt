package app.team.directory

import app.prescription.home.ComposeScopeHelper
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import io.github.brarotro.kotoseform.compose.FormScreenKt

object FormScreenLambda : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        if (changed and 3 == 2 && composer.v()) {
            composer.x()
        } else {
            // Only the modifier and the page list are supplied. The remaining slots are given as
            // null or false, along with the two fixed int flags.
            val modifier = androidx.compose.foundation.layout.imePadding(androidx.compose.ui.Modifier.Companion)
            val insetsByView = androidx.compose.foundation.layout.WindowInsetsHolder.v
            FormScreenKt.FormScreen(
                modifier,
                null,
                ComposeScopeHelper.getPages(androidx.compose.foundation.layout.WindowInsetsHolder.Companion.current(composer).e, composer),
                false,
                null,
                null,
                false,
                null,
                null,
                null,
                composer,
                1572864,
                954,
            )
        }
    }
}
