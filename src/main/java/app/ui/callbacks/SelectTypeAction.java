/*
 * Sends a fixed singleton message to one captured Function1. Kind 0 sends
 * PrescriptionIntent.NavigateToDoctor and any other kind sends DocumentTabAction.LoadNextPage. The
 * receiver must accept whichever type the kind selects.
 */
package app.ui.callbacks;

import app.prescription.documents.DocumentTabAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import fr.syvator.app.ui.prescription.main.PrescriptionIntent;
import kotlin.Unit;

public final class SelectTypeAction implements Function0 {

    /**
     * Typed as a raw Function1, so nothing checks at compile time that it accepts the message
     * sent.
     */
    public final Function1 onSelect;
    public final int target;

    public SelectTypeAction(int kind, Function1 onSelect) {
        this.target = kind;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        int kind = this.target;
        Function1 function1 = this.onSelect;
        switch (kind) {
            case 0:
                PrescriptionIntent.NavigateToDoctor intent = PrescriptionIntent.NavigateToDoctor.INSTANCE;
                function1.invoke(intent);
                return Unit.INSTANCE;
            default:
                DocumentTabAction.LoadNextPage action = DocumentTabAction.LoadNextPage.INSTANCE;
                function1.invoke(action);
                return Unit.INSTANCE;
        }
    }
}
