package app.ui.auth

import app.navigation2.Destination
import app.repository.runInDispatcher2
import fr.syvator.app.domain.entities.RecoverPasswordUpdateRequest
import results.Outcome

private suspend fun submitRecoverPassword(
        viewModel: LoginViewModel,
        recoverPasswordUpdateRequest: RecoverPasswordUpdateRequest
    ) {
        val apiOutcome = viewModel.balancerRepository.runInDispatcher2 {
            viewModel.balancerRepository.updateRecoverPassword(recoverPasswordUpdateRequest)
        }

        // Any outcome that is not an error, whatever its payload, navigates to AuthSync.
        if (apiOutcome is Outcome.OutcomeError) {
            viewModel.error.value = apiOutcome.error
        } else {
            viewModel.router.navigate(Destination.AuthSync())
        }

        // Runs on both paths, so loading is cleared and the button re-checked after either an
        // error or navigation.
        viewModel.loading.value = false
        viewModel.form.value.getFieldByTag("recoverPasswordButton")?.evaluateEnabled()
    }
