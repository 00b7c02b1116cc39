/*
 * Shows a loading state while the validation state has no form, then passes the state, modifier
 * and padding to LoadableFormContent.
 */
package app.pelbevan.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.syvator.app.search.LoadableContent

@Composable
internal fun FormScaffoldContent(
    state: ValidationState,
    modifier: Modifier,
    paddingValues: PaddingValues
) {
    LoadableContent(isLoading = state.form == null) { LoadableFormContent(state, modifier, paddingValues) }
}
