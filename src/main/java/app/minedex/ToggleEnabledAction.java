package app.minedex;

import app.util2.p1_2;
import app.ui.search.SlRequestState;

/**
 * Runs the stored toggle function on the current filters, passing the opposite of the captured
 * flag rather than the live state.
 */
public final class ToggleEnabledAction implements el.a_2 {
    public final boolean enabled;
    public final p1_2 enabledState;
    public final p1_2 contentState;

    public ToggleEnabledAction(p1_2 enabledState, p1_2 contentState, boolean enabled) {
        this.enabled = enabled;
        this.enabledState = enabledState;
        this.contentState = contentState;
    }

    @Override
    public final Object c() {
        el.p_2 toggleFunction = (el.p_2) this.enabledState.getValue();
        Object filters = ((SlRequestState) contentState.getValue()).filters;
        // The value passed is fixed when this action is built, so a stale instance sends the same
        // request again.
        toggleFunction.invoke(filters, !this.enabled);
        return qk.f0_2.a;
    }
}
