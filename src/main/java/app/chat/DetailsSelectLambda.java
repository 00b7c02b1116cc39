/*
 * Runs one of two actions picked by kind and returns Unit: kind 0 sets a BoolState to true and
 * then calls a Function0, and any other kind passes a ChanMembersUiState.Member to a Function1.
 */
package app.chat;

import fr.syvator.app.ui.chat.details.ChanMembersUiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DetailsSelectLambda implements Function0 {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public DetailsSelectLambda(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // The state is set before the callback runs, so the callback already sees true if it
            // reads that BoolState.
            case 0:
                {
                    ((BoolState) receiver).setValue(true);
                    ((Function0) argument).invoke();
                    return Unit.INSTANCE;
                }
            default:
                {
                    ((Function1) receiver).invoke((ChanMembersUiState.Member) argument);
                    return Unit.INSTANCE;
                }
        }
    }
}
