/*
 * Makes the given form available as LocalForm to FormScreenContent, which draws it inside the
 * padding passed in by the caller; a null form draws nothing at all.
 */
package app.ui.sharedfiles

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.compose.LocalForm

internal class FormProvider(private val form: Form?) :
    @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) {
        if (form != null) {
            CompositionLocalProvider(LocalForm provides form, content = FormScreenContent(padding))
        }
    }
}
