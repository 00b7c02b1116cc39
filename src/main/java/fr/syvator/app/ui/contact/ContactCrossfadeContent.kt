/*
 * Animates between the steps of adding a contact: Crossfade watches state.step and, when it
 * changes, fades from the old step's content to ContactStepContent drawn for the new one. All
 * callbacks and forms pass through unchanged, so this composable keeps no state of its own.
 */
package fr.syvator.app.ui.contact

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.Form

@Composable
public fun ContactCrossfadeContent(state: AddContactViewModel.State, onNameChange: (String) -> Unit, onPhoneChange: (String) -> Unit, onEmailChange: (String) -> Unit, onConsentChange: (String, Boolean) -> Unit, onBack: () -> Unit, onSave: () -> Unit, stepOneForm: Form, stepTwoForm: Form, stepThreeForm: Form) {
    // During a fade both the outgoing and incoming steps are composed, and each gets its own value
    // through the step parameter.
    Crossfade(
        targetState = state.step,
        modifier = Modifier.fillMaxSize(),
        label = "add_contact_screen_crossfade"
    ) { step ->
        ContactStepContent(
            step = step,
            state = state,
            onNameChange = onNameChange,
            onPhoneChange = onPhoneChange,
            onEmailChange = onEmailChange,
            onConsentChange = onConsentChange,
            onBack = onBack,
            onSave = onSave,
            stepOneForm = stepOneForm,
            stepTwoForm = stepTwoForm,
            stepThreeForm = stepThreeForm
        )
    }
}
