/*
 * Two unrelated actions share this class, chosen by kind. Kind 0 reads the pack tab state held in
 * owner and returns the current value of its query. Any other kind treats owner as a ChatFragment
 * and navigates, through the fragment's nav controller, to the store key taken from its view
 * model.
 */
package app.prescription.documents;

import app.navigation.ChatNavigator;
import fr.syvator.app.ui.chat.ChatFragment;
import fr.syvator.app.ui.chat.ParentFragmentRequestKeys;
import java.util.List;

public final class ChatLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object owner;

    public ChatLambda(int i, Object obj) {
        kind = i;
        owner = obj;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ((RxSelDocsPackTabState) ((androidx.compose.runtime.State) owner).getValue()).getQuery().getValue();
            default:
                ChatFragment this_with2 = (ChatFragment) owner;
                ParentFragmentRequestKeys parentFragmentRequestKeys = ChatFragment.REQUEST_KEYS;
                List<Integer> destinationIds = ChatNavigator.chatDestinationIds;
                ChatNavigator.INSTANCE.navigateToMessageKey(androidx.navigation.fragment.FragmentKt.findNavController(this_with2), this_with2.getViewModel().getStoreKey());
                return kotlin.Unit.INSTANCE;
        }
    }
}
