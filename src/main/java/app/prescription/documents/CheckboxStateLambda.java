/*
 * Groups three actions on one MutableState, picked by kind. Kind 0 derives a tri-state checkbox
 * value from the model tab state, kind 1 sets the state to TRUE, and any other kind flips a
 * Boolean state.
 */
package app.prescription.documents;

public final class CheckboxStateLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final androidx.compose.runtime.MutableState state;

    public CheckboxStateLambda(androidx.compose.runtime.MutableState mutableState, int i) {
        kind = i;
        state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // On when every model is selected, Off when none is, otherwise Indeterminate.
                androidx.compose.runtime.State tabState = state;
                // For example, 3 selected of 3 models gives On, 0 of 3 gives Off, and 2 of 3 gives
                // Indeterminate. With an empty datasource and no selection, the emptiness check
                // gives Off.
                return (((RxSelDocsModelTabState) tabState.getValue()).getSelectedModels().isEmpty() || ((RxSelDocsModelTabState) tabState.getValue()).getSelectedModels().size() != ((RxSelDocsModelTabState) tabState.getValue()).getDatasource().size()) ? ((RxSelDocsModelTabState) tabState.getValue()).getSelectedModels().isEmpty() ? androidx.compose.ui.state.ToggleableState.Off : androidx.compose.ui.state.ToggleableState.Indeterminate : androidx.compose.ui.state.ToggleableState.On;
            case 1:
                state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.MutableState mutableState = state;
                // The stored value must be a Boolean, or the cast fails.
                mutableState.setValue(!((Boolean) mutableState.getValue()));
                return kotlin.Unit.INSTANCE;
        }
    }
}
