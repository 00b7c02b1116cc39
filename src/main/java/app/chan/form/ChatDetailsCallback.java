/*
 * A no-argument click handler that picks its action by type. Types 0 and 1 pass the captured
 * argument, a String or a ShareSelectItem, to a one-argument listener. Any other type opens the
 * sort screen for the chan members list. Target and argument are stored without types and cast on
 * each invoke.
 */
package app.chan.form;

import fr.syvator.app.domain.entities.search.ChanMembersSearchRequest;
import fr.syvator.app.domain.entities.search.SearchListIdentifier;
import fr.syvator.app.ui.chat.details.ChatDetailsFragment;
import fr.syvator.app.ui.share.ShareChatSelectViewModel;

import app.ui.search.SortActivityPayload;

/**
 * Callback that hands a captured value to a listener, or opens the sort screen
 * for the chan members list, depending on {@link #type}.
 */
public final class ChatDetailsCallback implements kotlin.jvm.functions.Function0 {
    public final int type;

    public final Object target;

    public final Object argument;

    public ChatDetailsCallback(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                ((kotlin.jvm.functions.Function1) this.target).invoke((String) this.argument);
                return kotlin.Unit.INSTANCE;
            case 1:
                ((kotlin.jvm.functions.Function1) this.target).invoke((fr.syvator.app.ui.share.ShareSelectItem) this.argument);
                return kotlin.Unit.INSTANCE;
            default:
                ChatDetailsFragment fragment = (ChatDetailsFragment) this.target;
                // Reads the members search request from the MutableState at click time, so the
                // sort screen starts from the sort then in effect, passed as the name() string of
                // the current sort.
                fragment.getResultLauncher().launch(new SortActivityPayload(SearchListIdentifier.ChanMembers.INSTANCE, ((ChanMembersSearchRequest) ((androidx.compose.runtime.MutableState) this.argument).getValue()).getSort().name()));
                return kotlin.Unit.INSTANCE;
        }
    }
}
