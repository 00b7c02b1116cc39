/*
 * Hands each account the repository emits, null included, to AccountFormRefreshCoroutine so the
 * form follows the current account.
 */
package fr.syvator.app.ui.account.information

import kotlinx.coroutines.flow.collectLatest

class AccountFlowCollectCoroutine(
    private val viewModel: AccountInformationViewModel
) {
    suspend fun invokeSuspend() {
        viewModel.accountRepository.accountState.collectLatest { account ->
            AccountFormRefreshCoroutine(viewModel, account).invokeSuspend()
        }
    }
}
