/*
 * Runs one of three no-argument actions chosen by kind, and owner and payload are cast to
 * different types in each branch. Kind 0 treats owner as a ChatFragment and wires an attachment
 * picker to the fragment's view model through ChatNavigator. Kind 1 hands an SSO provider's
 * identifier to a Function1 owner, and any other kind hands it payload as a BaseAttachmentImpl,
 * with every branch returning Unit.
 */
package app.chat;

import app.compose2.ReceiverInvoker;
import app.navigation.ChatNavigator;
import fr.syvator.app.domain.entities.BaseAttachmentImpl;
import fr.syvator.app.domain.entities.SsoProvider;
import fr.syvator.app.ui.chat.ChatFragment;
import fr.syvator.app.ui.chat.ChatViewModel;
import fr.syvator.app.ui.chat.ParentFragmentRequestKeys;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChatFragmentActionLambda implements Function0 {
    /**
     * Picks the branch in invoke: 0, 1, or any other value for the default case. Owner and payload
     * must match the types that branch casts to, or invoke throws ClassCastException.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ChatFragmentActionLambda(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        Object payload = this.payload;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                {
                    ParentFragmentRequestKeys keys = ChatFragment.REQUEST_KEYS;
                    ChatFragment fragment = (ChatFragment) owner;
                    // If the fragment has no activity, or the activity yields no fragment manager,
                    // nothing is set up and Unit is still returned.
                    androidx.fragment.app.FragmentActivity navHost = fragment.getActivity();
                    if (navHost != null) {
                        androidx.fragment.app.FragmentManager navController = navHost.getSupportFragmentManager();
                        if (navController != null) {
                            // Each handler built below takes its own call to
                            // fragment.getViewModel(), and setupAttachmentPicker receives them in
                            // the order built, after the fragment manager and the payload scope.
                            List<Integer> chatDestinationIds = ChatNavigator.chatDestinationIds;
                            // The name and signature strings are not checked against
                            // ChatViewModel by the compiler. A renamed method would leave them
                            // stale.
                            ChatDelegateFunction chatDelegate = new ChatDelegateFunction(0, fragment.getViewModel());
                            ReceiverInvoker receiver = new ReceiverInvoker(1, fragment.getViewModel(), ChatViewModel.class, "onVideoSaved", "onVideoSaved(Landroid/net/Uri;)V", 0, 3);
                            AttachmentPickHandler filePicker = new AttachmentPickHandler(fragment.getViewModel());
                            // payload must be a kotlinx.coroutines.CoroutineScope for kind 0. Its cast only runs once both
                            // lookups succeed.
                            ChatNavigator.setupAttachmentPicker(navController, (kotlinx.coroutines.CoroutineScope) payload, chatDelegate, (Function1) receiver, filePicker);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // For kind 1 the owner callback receives only the provider's identifier
                    // string, not the SsoProvider itself.
                    String identifier = ((SsoProvider) payload).getIdentifier();
                    ((Function1) owner).invoke(identifier);
                    return Unit.INSTANCE;
                }
            // Every kind other than 0 and 1 lands here, so the payload must be a
            // BaseAttachmentImpl and the owner a Function1.
            default:
                {
                    ((Function1) owner).invoke((BaseAttachmentImpl) payload);
                    return Unit.INSTANCE;
                }
        }
    }
}
