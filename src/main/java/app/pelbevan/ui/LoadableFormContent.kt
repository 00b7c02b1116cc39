/*
 * Provides the loaded form to FormScreen through the LocalForm composition local, so
 * FormScreenContent renders it without receiving the form as a parameter.
 */
package app.pelbevan.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.compose.LocalForm

@Composable
internal fun BoxScope.LoadableFormContent(
    state: ValidationState,
    modifier: Modifier,
    paddingValues: PaddingValues
) {
    // A null form renders nothing here, and let hands the provider a non-null form.
    state.form?.let {
        CompositionLocalProvider(
            LocalForm provides it
        ) { FormScreenContent(modifier, paddingValues) }
    }
}
