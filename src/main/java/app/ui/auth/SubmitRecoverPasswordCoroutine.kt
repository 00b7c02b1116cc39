/*
 * Sends a password update through the view model's balancerRepository, then either stores the
 * error or navigates to AuthSync.
 */
package app.ui.auth

import app.navigation2.Destination
import fr.syvator.app.domain.entities.RecoverPasswordUpdateRequest
import results.Outcome

internal suspend fun submitRecoverPassword(
        viewModel: LoginViewModel,
        recoverPasswordUpdateRequest: RecoverPasswordUpdateRequest
    ) {
        val apiOutcome = viewModel.balancerRepository.recoverPasswordUpdate(recoverPasswordUpdateRequest)

        if (apiOutcome is Outcome.OutcomeError) {
            viewModel._error.value = apiOutcome.error
        } else {
            viewModel.router.navigateTo(Destination.AuthSync())
        }

        // Runs on both paths, so loading ends whether or not the update failed; the button is
        // re-checked only if the form has a field with that tag.
        viewModel._loading.value = false
        viewModel.form.value.getFieldByTag("recoverPasswordButton")?.evaluateEnabled()
    }
