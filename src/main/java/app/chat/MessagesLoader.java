/*
 * A no-argument callback with two behaviours chosen by kind, all its inputs held in untyped
 * fields. Kind 0 reacts to the chat message list: if more messages exist after the loaded ones, it
 * flags this and resets the conversation; otherwise it launches a coroutine on the list state. Any
 * other kind handles an account home tab click: it may clear a pending snackbar event first, then
 * sends a tab-selected event with the tab's index.
 */
package app.chat;

import androidx.compose.runtime.MutableState;
import fr.syvator.app.ui.account.AccountHomeFragment;
import app.ui.account.AccountHomeFragmentArgs;
import app.ui.account.AccountTab;
import app.ui.account.AccountTabContent;
import fr.syvator.app.ui.account.AccountHomeEvent;
import app.team.directory.DeepLinkHandler;
import app.ui2.PlSnackbarEvent;
import fr.syvator.app.domain.entities.IMessages;
import fr.syvator.app.domain.entities.chat.ChatMessages;
import fr.syvator.app.ui.chat.ChatMessageCallbacks;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class MessagesLoader implements Function0 {
    /**
     * Selects the branch. Every field is reused under a different meaning in each branch, so a
     * kind must be built with objects of the types that branch casts to.
     */
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object $chatFragment$delegate;
    public final /* synthetic */ Object $hasMoreAfter$delegate;
    public final /* synthetic */ Object $messages;
    public final /* synthetic */ Object $observationViewModel;
    public final /* synthetic */ Object $scope;

    public /* synthetic */ MessagesLoader(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.kind = i;
        this.$messages = obj;
        this.$chatFragment$delegate = obj2;
        this.$scope = obj3;
        this.$hasMoreAfter$delegate = obj4;
        this.$observationViewModel = obj5;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PlSnackbarEvent plSnackbarEvent;
        switch (this.kind) {
            case 0:
                ChatMessages chatMessages = (ChatMessages) this.$messages;
                // Null messages and a null hasMore both count as "no more after".
                IMessages.HasMore hasMore = chatMessages != null ? chatMessages.getHasMore() : null;
                // When more messages exist after the loaded ones, it sets the flag before it
                // resets the conversation. It launches no coroutine in that case.
                if (hasMore != null && hasMore.getAfter()) {
                    ((MutableState) this.$hasMoreAfter$delegate).setValue(Boolean.TRUE);
                    ((ChatMessageCallbacks) this.$chatFragment$delegate).getResetConversation().invoke();
                } else {
                    // Runs in the captured scope with the default start, using the fourth captured
                    // object as the lazy list state.
                    kotlinx.coroutines.BuildersKt.launch((CoroutineScope) this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ChatBottomCoroutine((androidx.compose.foundation.lazy.LazyListState) this.$observationViewModel, null));
                }
                return Unit.INSTANCE;
            default:
                AccountHomeFragment accountHomeFragment = (AccountHomeFragment) this.$messages;
                AccountHomeFragmentArgs accountHomeFragmentArgs = (AccountHomeFragmentArgs) accountHomeFragment.getArgs$app().getValue();
                AccountTabContent accountTabContent = (AccountTabContent) this.$chatFragment$delegate;
                // Clearing happens only when the fragment arguments carry a team and the tab is
                // the professional information tab.
                if (accountHomeFragmentArgs.getTeam() != null && accountTabContent.getTab() == AccountTab.PROFESSIONAL_INFORMATION) {
                    DeepLinkHandler deepLinkHandler = (DeepLinkHandler) accountHomeFragment.getProfessionalInfoViewModel().getValue();
                    MutableStateFlow stateFlow;
                    // Atomically clears the pending state.
                    do {
                        // The loop reads the current event and retries the compare-and-set until
                        // it swaps that same value for null. A value written in between is cleared
                        // on the next pass and not left behind.
                        stateFlow = deepLinkHandler.getSnackbarEvent();
                        plSnackbarEvent = (PlSnackbarEvent) stateFlow.getValue();
                    } while (!stateFlow.compareAndSet(plSnackbarEvent, null));
                }
                // The index is the tab's position in the captured list, for example 1 for the
                // middle tab of three. It is -1 when the tab is not in the list, and that value is
                // still sent.
                AccountHomeEvent.OnTabSelected onTabSelected = new AccountHomeEvent.OnTabSelected(((List) this.$hasMoreAfter$delegate).indexOf((AccountTabContent) this.$observationViewModel));
                ((Function1) this.$scope).invoke(onTabSelected);
                return Unit.INSTANCE;
        }
    }
}
