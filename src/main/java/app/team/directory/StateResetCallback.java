package app.team.directory;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

/**
 * One action class with two behaviours chosen by kind. Kind 0 runs whatever Function0 the state
 * holds at call time; any other kind writes false into the state.
 */
public final class StateResetCallback implements Function0 {
    public final int kind;
    public final MutableState state;

    public StateResetCallback(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        MutableState mutableState = this.state;
        switch (i) {
            case 0:
                // The state is read at call time, so the latest stored action runs; a null value
                // makes this a no-op.
                Function0 function0 = (Function0) mutableState.getValue();
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            // Any nonzero kind, such as 1 or -1, takes this branch and writes Boolean.FALSE.
            default:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
