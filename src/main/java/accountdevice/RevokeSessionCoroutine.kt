/*
 * Wraps one session id in a single-element list and asks the view model to revoke it.
 */
package accountdevice

import lists.StringLists

class RevokeSessionCoroutine(
    private val viewModel: AccountDevicesViewModel,
    private val sessionId: String,
) {
    suspend operator fun invoke() {
        viewModel.revokeSession(
            StringLists.of(sessionId),
        )
    }
}
