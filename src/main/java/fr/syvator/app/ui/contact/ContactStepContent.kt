/*
 * Chooses what to draw for one step of adding a contact. Search, CheckContact and Invitation each
 * fill the screen with a Surface holding the first, second or third form passed in. Configuration
 * instead shows ContactAddContent, built from the state's contacts, query and loading flag and
 * given the edit, back and save callbacks.
 */
package fr.syvator.app.ui.contact

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.Form

@Composable
public fun ContactStepContent(step: AddContactViewModel.Step, state: AddContactViewModel.State, onNameChange: (String) -> Unit, onPhoneChange: (String) -> Unit, onEmailChange: (String) -> Unit, onConsentChange: (String, Boolean) -> Unit, onBack: () -> Unit, onSave: () -> Unit, stepOneForm: Form, stepTwoForm: Form, stepThreeForm: Form) {
    when (step) {
        AddContactViewModel.Step.Search -> {
            // The trailing () calls what FormScreenContent returns, and the same holds for
            // FormScreenAltContent below.
            Surface(modifier = Modifier.fillMaxSize()) { FormScreenContent(form = stepOneForm)() }
        }

        AddContactViewModel.Step.CheckContact -> {
            Surface(modifier = Modifier.fillMaxSize()) { FormScreenAltContent(form = stepTwoForm)() }
        }

        is AddContactViewModel.Step.Invitation -> {
            Surface(modifier = Modifier.fillMaxSize()) { ContactFormContent(form = stepThreeForm) }
        }

        is AddContactViewModel.Step.Configuration -> {
            ContactAddContent(
                state.contacts, state.query, !state.invitationReqLoading,
                onNameChange, onPhoneChange, onEmailChange, onConsentChange, onBack, onSave
            )
        }

    }
}
