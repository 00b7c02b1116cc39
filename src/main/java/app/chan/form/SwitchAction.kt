/*
 * Runs one of several fixed actions, chosen by kind, against a single target object that each
 * branch casts to the type it needs. The kind must match the target's type, or the cast throws
 * ClassCastException. Branches return a factory, share data, a new state or Unit.
 */
package app.chan.form

import androidx.compose.runtime.MutableState
import androidx.core.content.IntentCompat

import fr.syvator.app.ui.chan.ChanHomeFragment
import fr.syvator.app.ui.chat.ChatFragment
import fr.syvator.app.ui.chat.ChatViewModelProviderFactory
import fr.syvator.app.ui.lock.UnlockSessionFragment
import fr.syvator.app.ui.media.documents.DocumentActivity
import fr.syvator.app.ui.share.ResolvedShareData
import fr.syvator.app.ui.share.ShareActivity

import app.fennetix.FenneTixArgs

class SwitchAction(
    val kind: Int, val target: Any?,
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0 -> launchFenneTix()
            1 -> createViewModelFactory()
            2 -> shareData()
            3 -> authenticate()
            // Kind 4 wraps the document activity's view model in a new state that compares values
            // structurally.
            4 -> androidx.compose.runtime.mutableStateOf((target as DocumentActivity).viewModel, androidx.compose.runtime.structuralEqualityPolicy())
            else -> {
                // Any kind above 4, or any negative kind, sets the target boolean state to true
                // and returns Unit.
                @Suppress("UNCHECKED_CAST")
                (target as MutableState<Boolean>).value = true
                Unit
            }
        }

    private fun launchFenneTix() {
        val fragment = target as ChanHomeFragment
        // The launch request carries the fragment's team, with null as its second value.
        val request = FenneTixArgs(fragment.args.team, null)
        fragment.chanLauncher.launch(request)
    }

    private fun createViewModelFactory(): ChatViewModelProviderFactory {
        val fragment = target as ChatFragment
        val factory = fragment.viewModelFactory
        return ChatViewModelProviderFactory(
            fragment,
            fragment.arguments,
            fragment.navArgs.team,
            fragment.navArgs.type,
            fragment.navArgs.slug,
            factory,
            fragment.navArgs.shareData,
        )
    }

    private fun shareData(): ResolvedShareData? {
        val intent = (target as ShareActivity).intent
        // Returns null when the intent carries no shareData extra of that type.
        return IntentCompat.getParcelableExtra(intent, "shareData", ResolvedShareData::class.java)
    }

    private fun authenticate() {
        val fragment = target as UnlockSessionFragment
        val biometricPrompt = fragment.biometricPrompt
        biometricPrompt.authenticate(fragment.promptInfo)
    }
}
