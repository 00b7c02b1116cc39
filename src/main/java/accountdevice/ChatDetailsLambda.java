/*
 * No-argument callback whose action depends on kind and uses a captured callback object and a
 * captured value. Kind 0 sends an OnItemClicked action, built from a session's API key, to a
 * Function1. Kind 1 archives the chat through the fragment's view model and then sets a
 * MutableState to false. Kind 2 passes a ListItem to a Function1. Any other kind asks a
 * DocumentViewModel for an attachment. Each path returns Unit.
 */
package accountdevice;

import app.ui.search.ListItem;

import kotlin.jvm.functions.Function1;

import fr.syvator.app.domain.entities.BaseAttachment;
import fr.syvator.app.domain.entities.SessionFormatted;
import fr.syvator.app.ui.chat.details.ChatDetailsFragment;
import fr.syvator.app.ui.media.documents.DocumentViewModel;

import kotlin.Unit;

public final class ChatDetailsLambda implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final Object callback;
    public final Object value;

    /**
     * What the fields hold depends on kind. callback holds a Function1, a fragment or a
     * DocumentViewModel, and value holds a session, a MutableState, a ListItem or an attachment.
     */
    public ChatDetailsLambda(int kind, Object maybeFragment, Object state) {
        this.kind = kind;
        this.callback = maybeFragment;
        this.value = state;
    }

    @Override
    public Object invoke() {
        Boolean bool;
        Object obj;
        switch (kind) {
            case 0:
                DevicesAction event = new DevicesAction.OnItemClicked(((SessionFormatted) value).getApiKey());
                ((Function1) callback).invoke(event);
                return Unit.INSTANCE;
            case 1:
                ChatDetailsFragment fragment = (ChatDetailsFragment) callback;
                obj = value;
                // The state becomes false only after archiveChan(true) returns. If that call
                // throws, the state keeps its value.
                fragment.getViewModel().archiveChan(true);
                bool = Boolean.FALSE;
                androidx.compose.runtime.MutableState state = (androidx.compose.runtime.MutableState) obj;
                state.setValue(bool);
                return Unit.INSTANCE;
            case 2:
                Function1 invoker = (Function1) callback;
                ListItem item = (ListItem) value;
                invoker.invoke(item);
                return Unit.INSTANCE;
            default:
                DocumentViewModel viewModel2 = (DocumentViewModel) callback;
                obj = value;
                viewModel2.requestAttachment((BaseAttachment) obj);
                return Unit.INSTANCE;
        }
    }
}
