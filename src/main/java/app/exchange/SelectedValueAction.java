package app.exchange;

import app.util2.p1_2;
import app.util2.v3_2;

/**
 * Kind 0 returns the form for the current mode, and any other kind sets the state to null.
 */
public final class SelectedValueAction implements el.a_2 {
    public final int kind;
    public final p1_2 state;

    public SelectedValueAction(p1_2 mutableState, int kind) {
        this.kind = kind;
        this.state = mutableState;
    }

    @Override
    public final Object c() {
        switch(this.kind) {
            case 0 : {
                // Picks the form matching the current archiving mode.
                v3_2 localState = this.state;
                // The state is read three times; archiveForm is returned when isArchiving is true,
                // otherwise detailsForm.
                return ((ArchiveState) localState.getValue()).isArchiving ? ((ArchiveState) localState.getValue()).archiveForm : ((ArchiveState) localState.getValue()).detailsForm;
            }
            default: {
                this.state.setValue(null);
                return qk.f0_2.a;
            }
        }
    }
}
