/*
 * A no-argument action that sends a fixed value to its one-argument callback. Mode 0 sends
 * ArchiveAction.OnCancelArchive.INSTANCE, and any other mode sends Boolean.FALSE. Both return
 * Unit.
 */
package app.ui.actions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ConsumerAction implements Function0 {

    public final int mode;

    public final Function1 callback;

    public ConsumerAction(int i, Function1 function1) {
        this.mode = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.callback.invoke(ArchiveAction.OnCancelArchive.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
