/*
 * Two actions, chosen by which constructor ran. The constructor taking callbacks and two states
 * sets kind 0: it reads the text of both text field states and passes them to the next-clicked
 * handler. The constructor taking a function, a filter type and a state sets kind 1: it sends a
 * ChangeFilterType event, then sets the Boolean state to FALSE.
 */
package app.prescription.documents;

import fr.syvator.app.domain.entities.search.request.VidalFilterType;
import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsCallbacks;
import fr.syvator.app.ui.vidal.VidalListEvent;

public final class VidalFilterLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final androidx.compose.runtime.MutableState state;
    public final Object callback;
    public final Object filterType;

    /**
     * For kind 1, filterType holds the Vidal filter type and state holds a Boolean state.
     */
    public VidalFilterLambda(kotlin.jvm.functions.Function1 function1, VidalFilterType vidalFilterType, androidx.compose.runtime.MutableState mutableState) {
        kind = 1;
        callback = function1;
        filterType = vidalFilterType;
        state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                SelectDocumentsCallbacks this_with = (SelectDocumentsCallbacks) callback;
                // The text of state is passed first, followed by the text of the second
                // MutableState stored in filterType.
                String str = ((androidx.compose.ui.text.input.TextFieldValue) state.getValue()).getText();
                String str2 = ((androidx.compose.ui.text.input.TextFieldValue) ((androidx.compose.runtime.MutableState) filterType).getValue()).getText();
                this_with.getOnNextClicked().invoke(str, str2);
                return kotlin.Unit.INSTANCE;
            default:
                VidalListEvent.ChangeFilterType changeFilterType = new VidalListEvent.ChangeFilterType((VidalFilterType) filterType);
                ((kotlin.jvm.functions.Function1) callback).invoke(changeFilterType);
                // The state is set to FALSE only after the event has been passed to the callback.
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * For kind 0, filterType holds a second text field state rather than a filter type.
     */
    public VidalFilterLambda(SelectDocumentsCallbacks selectDocumentsCallbacks, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2) {
        kind = 0;
        callback = selectDocumentsCallbacks;
        state = mutableState;
        filterType = mutableState2;
    }
}
