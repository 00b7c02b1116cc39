/*
 * No-argument callback with two behaviours. Kind 0 reports a directory tab selection. Any other
 * kind clears a pending navigation state and, when sign-and-generate options were captured, sends
 * a SignOrGeneratePrescription intent to the fragment's view model.
 */
package app.compose2;

import kotlin.jvm.functions.Function1;

import fr.syvator.app.ui.directory.DirectoryEvent;
import fr.syvator.app.ui.prescription.main.PrescriptionFragment;
import fr.syvator.app.ui.prescription.main.PrescriptionIntent;
import fr.syvator.app.ui.prescription.main.PrescriptionNavigation;

import java.util.ArrayList;

import kotlin.Unit;

public final class PrescriptionSessionLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object state;
    public final Object list;
    public final Object target;

    /**
     * Kind is the last argument here. What state, list and target hold depends on kind.
     */
    public PrescriptionSessionLambda(Object callbackFragment, Object list, Object tabContent, int kind) {
        this.kind = kind;
        this.state = callbackFragment;
        this.list = list;
        this.target = tabContent;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                ArrayList tabs = (ArrayList) this.list;
                SpecificTeamTabContent current = (SpecificTeamTabContent) target;
                // indexOf finds the tab by equals(). A tab missing from the list gives -1, and -1
                // is still sent in the event.
                int index = tabs.indexOf(current);
                DirectoryEvent event = new DirectoryEvent.OnTabSelected(index);
                ((Function1) state).invoke(event);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.MutableState state2 = (androidx.compose.runtime.MutableState) state;
                Object nullState = null;
                // The state is cleared before the intent is sent, and it is cleared even when
                // options is null.
                state2.setValue(nullState);
                PrescriptionNavigation.SignAndGenerate options = (PrescriptionNavigation.SignAndGenerate) this.list;
                if (options != null) {
                    // canGenerate comes from the captured options, and the second argument is
                    // true. PrescriptionLambda's kind 1 sends false for both arguments.
                    PrescriptionIntent intent = new PrescriptionIntent.SignOrGeneratePrescription(options.getCanGenerate(), true);
                    PrescriptionFragment cb = (PrescriptionFragment) target;
                    cb.getPrescriptionViewModel().process(intent);
                }
                return Unit.INSTANCE;
        }
    }
}
