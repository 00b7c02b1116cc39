/*
 * Acts on a captured MutableState chosen by kind: kind 0 reads an ArchiveState and returns one of
 * its forms, and any other kind clears the state to null.
 */
package app.exchange;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class SelectedValueAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final MutableState state;

    public SelectedValueAction(MutableState mutableState, int kind) {
        this.kind = kind;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0 : {
                // Picks the form matching the current archiving mode.
                State localState = this.state;
                // A null state value makes the isArchiving call throw NullPointerException, and a
                // value of another type makes the cast throw ClassCastException.
                return ((ArchiveState) localState.getValue()).isArchiving() ? ((ArchiveState) localState.getValue()).getArchiveForm() : ((ArchiveState) localState.getValue()).getDetailsForm();
            }
            default: {
                // Returns Unit after clearing, whereas kind 0 returns a form.
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
