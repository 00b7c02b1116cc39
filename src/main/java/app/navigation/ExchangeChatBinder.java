/*
 * Sets up the chat attachment picker when invoked. It gets the support FragmentManager from the
 * fragment's current activity and hands it to ChatNavigator.setupAttachmentPicker, along with the
 * stored CoroutineScope and three handlers built from the ChatViewModel. Unit is returned whether
 * or not setup ran.
 */
package app.navigation;

import app.compose2.ReceiverFunction;
import app.ui.screens.VideoSavedReference;
import fr.syvator.app.ui.chat.ChatViewModel;
import fr.syvator.app.ui.chat.ParentFragmentRequestKeys;
import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import app.chat.AttachmentPickHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class ExchangeChatBinder implements Function0<Unit> {
    public final ExchangeChatFragment fragment;

    /**
     * Holds the CoroutineScope passed to setupAttachmentPicker, even though it is named viewModel.
     */
    public final CoroutineScope viewModel;

    public final ChatViewModel chatState;

    public ExchangeChatBinder(ExchangeChatFragment exchangeChatFragment, CoroutineScope coroutineContext, ChatViewModel chatViewModel) {
        this.fragment = exchangeChatFragment;
        this.viewModel = coroutineContext;
        this.chatState = chatViewModel;
    }

    @Override
    public final Unit invoke() {
        FragmentActivity activity;
        FragmentManager host;
        ParentFragmentRequestKeys parentFragmentRequestKeys = ExchangeChatFragment.Companion.getRequestKeys();
        ExchangeChatFragment fragment = this.fragment;
        activity = fragment.getActivity();
        // getActivity is read at invoke time. If the fragment has no activity then, nothing is set
        // up.
        if (activity != null && (host = activity.getSupportFragmentManager()) != null) {
            List<Integer> codes = ChatNavigator.chatDestinationIds;
            // New handler objects are built on every invoke, and all three wrap the same
            // chatState.
            ChatNavigator.setupAttachmentPicker(host, this.viewModel, new ReceiverFunction(this.chatState), new VideoSavedReference(this.chatState, 1), new AttachmentPickHandler(this.chatState));
        }
        return Unit.INSTANCE;
    }
}
