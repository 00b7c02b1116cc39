/*
 * Callback that reads a two-argument function from one Compose state and calls it with the current
 * filters from the other state and the inverse of the captured enabled flag.
 */
package app.minedex;

import androidx.compose.runtime.MutableState;
import app.ui.search.SlRequestState;

public final class ToggleEnabledAction implements kotlin.jvm.functions.Function0 {
    public final boolean enabled;
    public final MutableState enabledState;
    public final MutableState contentState;

    public ToggleEnabledAction(MutableState enabledState, MutableState contentState, boolean enabled) {
        this.enabled = enabled;
        this.enabledState = enabledState;
        this.contentState = contentState;
    }

    @Override
    public final Object invoke() {
        // Both states are read when the callback is invoked, so the latest stored function and
        // filters are used, not the ones present at construction.
        kotlin.jvm.functions.Function2 toggleFunction = (kotlin.jvm.functions.Function2) this.enabledState.getValue();
        Object filters = ((SlRequestState) contentState.getValue()).filters;
        toggleFunction.invoke(filters, !this.enabled);
        return kotlin.Unit.INSTANCE;
    }
}
