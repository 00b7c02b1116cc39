/*
 * Renders screen content for a given padding and picks what to show by selector. Selector 0 calls
 * a composable passed in as content. Any other selector treats content as the account fragment and
 * shows its account screen.
 */
package app.ui.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

import app.ui.account.AccountScreen

import fr.syvator.app.ui.account.AccountHomeFragment

class ComposeLambda(
    val selector: Int,
    val content: Any
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        when (selector) {

            0 -> {
                // The cast is unchecked, so a wrong content type fails only when the lambda is
                // called.
                @Suppress("UNCHECKED_CAST")
                (content as @Composable (PaddingValues) -> Unit)(paddingValues)
            }

            else -> {
                val fragment = this.content as AccountHomeFragment
                // The permission flag is cast to Boolean. The fragment's PIN-code and biometry
                // methods are passed as callbacks.
                AccountScreen(enabled = fragment.permissionLazy.value as Boolean, paddingValues = paddingValues, showSetPinCodeModal = fragment::showSetPinCodeModal, showBiometryPrompt = fragment::showBiometryPrompt)
            }
        }
    }

}
