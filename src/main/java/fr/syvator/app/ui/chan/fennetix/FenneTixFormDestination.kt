/*
 * Shows the view model's current form inside a Surface, collecting state in a lifecycle-aware way
 * and passing the form and padding to FormProvider, which draws nothing while the form is null.
 */
package fr.syvator.app.ui.chan.fennetix

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.foundation.layout.PaddingValues
import io.github.brarotro.kotoseform.Form

@Composable
internal fun FenneTixFormDestination(
    activity: FenneTixActivity,
    formScreenState: PaddingValues,
) {
    val state by activity.viewModel.state.collectAsStateWithLifecycle()
    val currentForm = state.form
    // The remember call is keyed on the form itself, so it always yields the form currently held
    // in state.
    val form: Form? = remember(currentForm) { currentForm }
    Surface(
        content = { FormProvider(form, formScreenState) }
    )
}
