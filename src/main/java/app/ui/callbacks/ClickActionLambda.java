/*
 * Turns one of four click actions into a single no-argument Kotlin function. The constructor
 * stores a kind code and two untyped objects. invoke switches on that code, casts the objects
 * back, and either calls a one-argument function or reaches into the contact activity's view
 * model. Every branch returns Unit.INSTANCE.
 */
package app.ui.callbacks;

import app.ui.search.ListItem;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import fr.syvator.app.domain.entities.PrescriberFormatted;
import fr.syvator.app.ui.invitations.ContactSelectionViewModel;
import fr.syvator.app.ui.invitations.InvitationContactActivity;
import kotlin.Unit;

public final class ClickActionLambda implements Function0 {

    public final Object target;
    public final Object argument;
    /**
     * Picks the branch in invoke. Kinds 0, 1 and 2 treat target as a Function1. Any other value
     * treats target as the contact activity and argument as an aggregated contact.
     */
    public final int callback;

    public ClickActionLambda(int kind, Object obj, Object obj2) {
        this.callback = kind;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke() {
        int kind = this.callback;
        Object obj = this.argument;
        Object receiver = this.target;
        switch (kind) {
            // The state is read when the click happens, not when the lambda is built, so the
            // function receives the latest value.
            case 0:
                Object value = ((MutableState) obj).getValue();
                ((Function1) receiver).invoke(value);
                return Unit.INSTANCE;
            case 1:
                ((Function1) receiver).invoke((PrescriberFormatted) obj);
                return Unit.INSTANCE;
            case 2:
                ((Function1) receiver).invoke((ListItem) obj);
                return Unit.INSTANCE;
            // The casts only fail at click time: a target or argument of the wrong type throws
            // ClassCastException here, not in the constructor.
            default:
                int initialValue = InvitationContactActivity.INITIAL_VALUE;
                ((InvitationContactActivity) receiver).getViewModel().toggleSelection((ContactSelectionViewModel.AggregatedContact) obj);
                return Unit.INSTANCE;
        }
    }
}
