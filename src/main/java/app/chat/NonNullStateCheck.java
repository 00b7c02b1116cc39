/*
 * Chooses between two behaviours over one MutableState by kind. Kind 0 reports whether the state
 * holds a non-null List, and any other kind writes Boolean.TRUE into the state.
 */
package app.chat;

import java.util.List;

public final class NonNullStateCheck implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final androidx.compose.runtime.MutableState state;

    public NonNullStateCheck(androidx.compose.runtime.MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        boolean z = true;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.MutableState mutableState = this.state;
                // An empty list still counts as present and only null yields false; a value that
                // is not a List throws ClassCastException.
                if (((List) mutableState.getValue()) == null) {
                    z = false;
                }
                return Boolean.valueOf(z);
            default:
                // This branch returns Unit, unlike the Boolean returned for kind 0.
                this.state.setValue(Boolean.TRUE);
                return unit;
        }
    }
}
