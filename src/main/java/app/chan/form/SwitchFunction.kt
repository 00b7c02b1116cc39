/*
 * Runs one of three functions chosen by kind, each casting the stored target, the stored args or
 * the call's argument to the type it needs. Kind 0 ignores the argument, kind 1 needs a lifecycle
 * effect scope, and any other kind needs a form transaction.
 */
package app.chan.form

import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.lifecycleScope

import exchange.ChatStartEffect
import exchange.ChatStopEffect

import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.ui.chan.ChanHomeFragment
import fr.syvator.app.ui.chat.ChatViewModel
import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment

import io.github.brarotro.kotoseform.Transaction
import io.github.brarotro.kotoseform.groups.SelectionGroup

import kotlinx.coroutines.launch

import app.navigation2.Destination

class SwitchFunction(
    val kind: Int, val target: Any?, val args: Any?,
) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? =
        when (kind) {
            0 -> openChat()
            1 -> startChatEffect(it as LifecycleStartStopEffectScope)
            else -> replaceSelection(it as Transaction)
        }

    private fun openChat() {
        val fragment = target as ChanHomeFragment
        val router = fragment.router
        router.navigateTo(Destination.Chat(fragment.args.team, ChatType.CHAN, (args as Chan).slug, null))
    }

    private fun startChatEffect(scope: LifecycleStartStopEffectScope): ChatStopEffect {
        // The start effect runs as a coroutine in the scope's lifecycle scope, and the returned
        // stop effect holds that job.
        val job = scope.lifecycleScope.launch(
            block = ChatStartEffect(target as ChatViewModel, args as ExchangeChatFragment, null)
        )
        return ChatStopEffect(scope, job)
    }

    private fun replaceSelection(transaction: Transaction) {
        val group = target as SelectionGroup.Multiple<*>
        // Removing all of the group's selectable fields first means the args replace them rather
        // than adding to them.
        transaction.remove(group.selectableFields, group)
        @Suppress("UNCHECKED_CAST")
        transaction.add(args as List<Nothing>, group)
    }
}
