package app.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.navOptions
import app.flow.getNavigationController
import app.ui.ChatLoaderFragmentArgs
import fr.syvator.app.R
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.BaseChatViewModel
import fr.syvator.app.ui.chat.ReactionHistoryEffect
import fr.syvator.app.ui.chat.CollectEffectsJob
import kotlinx.coroutines.launch

/**
 * Base of the fragments that show chat messages: handles what the message modal gives back and
 * the navigation effects of the chat view model.
 */
abstract class BaseChatMessageFragment : Fragment() {

    abstract val viewModel: BaseChatViewModel

    /**
     * Hilt's factory for the view models of chat fragments that have no Hilt base of their own
     * (the host activity's view-model keys and component, this fragment's arguments in the
     * SavedStateHandle); the Hilt bases override it.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HiltViewModelFactory.createInternal(requireActivity(), super.defaultViewModelProviderFactory)

    /** The message with [messageId] becomes the one the input replies to. */
    abstract fun editMessage(messageId: String)

    /** Opens the chat's loader again, in place of this chat when it is on top. */
    open fun deleteMessage(key: MessageStoreKey) {
        getNavigationController()?.navigate(
            R.id.chat_loader_fragment,
            ChatLoaderFragmentArgs(key.team, key.type, key.slug, null).toBundle(),
            navOptions { launchSingleTop = true },
        )
    }

    /**
     * The reaction is sent first, then the action is run; an unknown message is ignored. Actions
     * that need more than the base view model (observations, reminders) belong to the subclass.
     */
    open fun handleMessageModalPayload(key: MessageStoreKey, payload: MessageModalOutPayload) {
        val message = viewModel.findMessage(key, payload.id) ?: return
        payload.react?.let { viewModel.react(key.team, payload.id, it) }
        when (payload.action) {
            MessageActionType.Copy -> message.message?.message?.let { text ->
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("message", text))
            }
            MessageActionType.Reply -> editMessage(payload.id)
            MessageActionType.Pin -> viewModel.pinMessage(key, payload.id, true)
            MessageActionType.UnPin -> viewModel.pinMessage(key, payload.id, false)
            MessageActionType.Delete -> viewLifecycleOwner.lifecycleScope.launch {
                ChatDeleteCoroutine(viewModel, payload.id, key.team)()
            }
            MessageActionType.Share -> message.attachment?.let { attachment ->
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, attachment.cdnUrl)
                startActivity(Intent.createChooser(send, attachment.filename))
            }
            else -> Unit
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // The chat fragment's effects go through CollectEffectsJob; the
            // other chat screens' are handled here.
            if (this@BaseChatMessageFragment is BaseChatFragment) {
                CollectEffectsJob(this@BaseChatMessageFragment).run()
                return@launch
            }
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigationEffect.collect { effect ->
                    when (effect) {
                        ReactionHistoryEffect.PopBackStack -> getNavigationController()?.popBackStack()
                        ReactionHistoryEffect.NavigateToStartDestination -> getNavigationController()?.let {
                            it.popBackStack(it.graph.startDestinationId, false)
                        }
                        is ReactionHistoryEffect.NavigateToLoader -> deleteMessage(effect.key)
                    }
                }
            }
        }
    }
}
