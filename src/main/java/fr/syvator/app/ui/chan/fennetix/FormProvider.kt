/*
 * Exposes a non-null form to FormScreenContent through the LocalForm composition local; with a
 * null form it emits nothing, so the screen stays blank until a form exists.
 */
package fr.syvator.app.ui.chan.fennetix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.foundation.layout.PaddingValues
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.compose.LocalForm

@Composable
internal fun FormProvider(form: Form?, formScreenState: PaddingValues) {
    if (form != null) {
        CompositionLocalProvider(
            LocalForm provides form,
            content = { FormScreenContent(formScreenState) }
        )
    }
}
