/*
 * A single Function0 whose behaviour is picked by kind. The untyped callback and identifier fields
 * and the shared MutableState serve two different jobs. On kind 0 the state is read as an
 * SlRequestState and the callback is used as an activity result launcher. On every other kind the
 * state is written with false and the callback receives a delete action. Each kind must be paired
 * with fields of matching types, or the casts throw ClassCastException.
 */
package app.search;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import fr.syvator.app.domain.entities.search.SearchListIdentifier;
import fr.syvator.app.ui.chat.module.minedex.MineDexAction;
import fr.syvator.app.ui.chat.module.minedex.MineDexUiState;
import app.ui.search.SlRequestState;
import app.ui.search.SortActivityPayload;
import kotlin.Unit;

// Shared callback: kind 0 launches the sort chooser, any other kind deletes a pain-care report.
public final class NavigateAction implements Function0 {

    public final int kind;

    public final Object callback;

    public final Object identifier;

    public final MutableState state;

    public NavigateAction(Object callback, Object identifier, MutableState state, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.identifier = identifier;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                SlRequestState requestState;
                // The state is read when the callback runs, so the sort name sent is the current
                // one, not the one present when this object was built.
                requestState = (SlRequestState) state.getValue();
                SearchListIdentifier identifier = (SearchListIdentifier) this.identifier;
                SortActivityPayload payload = new SortActivityPayload(identifier, requestState.sort.getName());
                androidx.activity.compose.ManagedActivityResultLauncher dispatcher = (androidx.activity.compose.ManagedActivityResultLauncher) this.callback;
                dispatcher.launch(payload);
                return Unit.INSTANCE;
            default:
                // The state is set to false before the cast and dispatch below, so it stays false
                // even if either of them throws.
                state.setValue(false);
                // identifier must be a MineDexReportItem and callback a Function1 on this branch.
                MineDexAction.DeleteReport action = new MineDexAction.DeleteReport(((MineDexUiState.MineDexReportItem) this.identifier).getData().getSlug());
                ((Function1) callback).invoke(action);
                return Unit.INSTANCE;
        }
    }
}
