/*
 * Builds a FilterActivityPayload from the stored SearchListIdentifier and the filters of the
 * current SlRequestState, then starts the registered activity through the launcher.
 */
package app.search;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import fr.syvator.app.domain.entities.search.SearchListIdentifier;
import app.ui.search.FilterActivityPayload;
import app.ui.search.SlRequestState;
import kotlin.Unit;

// Launches the filter chooser with the current list's filters.
public final class SelectSearchListAction implements Function0 {

    public final androidx.activity.compose.ManagedActivityResultLauncher dispatcher;

    public final SearchListIdentifier identifier;

    /**
     * Must hold an SlRequestState; any other value makes the cast in invoke throw
     * ClassCastException.
     */
    public final MutableState state;

    public SelectSearchListAction(androidx.activity.compose.ManagedActivityResultLauncher dispatcher, SearchListIdentifier identifier, MutableState state) {
        this.dispatcher = dispatcher;
        this.identifier = identifier;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        SlRequestState requestState;
        // The state is read on each invoke rather than at construction, so a filter change made
        // later shows up in the next launch.
        requestState = (SlRequestState) state.getValue();
        SearchListIdentifier identifier = this.identifier;
        FilterActivityPayload payload = new FilterActivityPayload<>(identifier, requestState.filters);
        androidx.activity.compose.ManagedActivityResultLauncher dispatcher = this.dispatcher;
        dispatcher.launch(payload);
        return Unit.INSTANCE;
    }
}
