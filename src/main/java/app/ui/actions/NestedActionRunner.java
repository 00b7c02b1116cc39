/*
 * A no-argument action that runs its wrapped Function0, discards that action's result and returns
 * Unit. Every mode takes the same path.
 */
package app.ui.actions;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class NestedActionRunner implements Function0 {

    public final int mode;

    public final Function0 action;

    public NestedActionRunner(int i, Function0 function0) {
        this.mode = i;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
