/*
 * Runs one action chosen by an opcode on an untyped target, returning Unit from every branch.
 * Opcode 1 carries the most logic: it validates the registration form, marks the UI as loading and
 * builds an account search request from the non-blank emails and phones. It then hands that
 * request to the view model in a coroutine. Any opcode other than 0–3 treats the target as a
 * MineDexAction handler and sends Retry.
 */
package app.ui.attachment

import androidx.lifecycle.viewModelScope
import module.ChanModuleActivityContractInput
import fr.syvator.app.domain.entities.AccountSearchRequest
import fr.syvator.app.ui.chat.ChatFragment
import fr.syvator.app.ui.chat.module.minedex.MineDexAction
import fr.syvator.app.ui.register.RegisterEmailPhoneFormViewModel
import fr.syvator.app.ui.sharedfiles.SharedFilesCreationFormFragment
import fr.syvator.app.ui.sharedfiles.WizardAction
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Runs one of several actions, chosen by [opcode], on [target].
 */
class MultiActionDispatcher(
    private val opcode: Int,
    private val target: Any,
) : () -> Any? {

    override fun invoke(): Any? {

        return when (opcode) {
            0 -> {
                val cb = target as () -> Any?
                cb.invoke()
                Unit
            }
            1 -> {

                val viewModel = target as RegisterEmailPhoneFormViewModel
                // An empty result from validate(true) counts as valid. Otherwise the branch does
                // nothing.
                if (viewModel.form.validate(true).isEmpty()) {
                    val uiState = viewModel.mutableUiState
                    // This guard stops a second request from starting while one is already
                    // loading. Loading is set before refreshNextEnabled is called.
                    if (!uiState.value.loading) {
                        uiState.update { prev -> prev.copy(loading = true) }
                        viewModel.refreshNextEnabled()
                        // Blank addresses are dropped. For example, "a@b" and " " yield only
                        // "a@b".
                        val emails =
                            viewModel.toEmailItems(viewModel.form)
                                .mapNotNull { item -> item.email.takeUnless { email -> email.isBlank() } }
                        val phones =
                            viewModel.toPhoneItems().mapNotNull { item ->
                                val formatted = item.phoneNumber.formatted
                                // Blankness is checked on the raw phone, but the formatted number
                                // is what goes into the request.
                                if (item.phoneNumber.phone.isBlank()) null else formatted
                            }
                        val request = AccountSearchRequest(emails, phones, viewModel.team)
                        // complete runs in viewModelScope, so it is cancelled when the view model
                        // is cleared.
                        viewModel.viewModelScope.launch {
                            viewModel.complete(request)
                        }
                    }
                }
                Unit
            }
            2 -> {
                val fragment = target as ChatFragment
                // The launcher input carries the fragment's store key converted to a team store
                // key.
                fragment.pickerLauncher.launch(
                    ChanModuleActivityContractInput(
                        fragment.storeKey.toTeamStoreKey(),
                    ),
                )
                Unit
            }
            3 -> {
                    val fragment = target as SharedFilesCreationFormFragment
                    fragment.formViewModel.handleAction(
                        WizardAction.NextStep,
                    )
                    Unit
            }
            else -> {
                (target as (MineDexAction) -> Any?)(MineDexAction.Retry)
                Unit
            }
        }
    }
}
