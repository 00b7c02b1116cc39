package app.prescription.documents;

import app.navigation.ChatNavigator;
import fr.syvator.app.ui.chat.ChatFragment;
import fr.syvator.app.ui.chat.ParentFragmentRequestKeys;
import java.util.List;

/**
 * kind 0 reads the request from a PackTabState held in owner. Any other kind requires owner to be
 * a ChatFragment and navigates to its view model's message key.
 */
public final class ChatLambda implements el.a_2 {
    public final int kind;
    public final Object owner;

    public ChatLambda(int i, Object obj) {
        kind = i;
        owner = obj;
    }

    @Override
    public final Object c() {
        switch (kind) {
            case 0:
                return (c3.p0_2) ((PackTabState) ((c1.p1_2) owner).getValue()).request.getValue();
            default:
                ChatFragment this_with2 = (ChatFragment) owner;
                ParentFragmentRequestKeys parentFragmentRequestKeys = ChatFragment.REQUEST_KEYS;
                List<Integer> destinationIds = ChatNavigator.destinationIds;
                ChatNavigator.navigateToMessageKey(b8.n_2.a(this_with2), this_with2.getViewModel().messageKey);
                return qk.f0_2.a;
        }
    }
}
