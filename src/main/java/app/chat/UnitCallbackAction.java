/*
 * Calls one Function1 with an argument chosen by kind: null for kind 0, and the shared
 * SideBarEvent.OpenStatusEvent instance for any other kind.
 */
package app.chat;

public final class UnitCallbackAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 callback;
    public final int kind;

    public UnitCallbackAction(int i, kotlin.jvm.functions.Function1 function1) {
        this.kind = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // The same callback has to accept null here and the event object on the other
                // branch.
                this.callback.invoke(null);
                return unit;
            default:
                app.sidebar.SideBarEvent.OpenStatusEvent event = app.sidebar.SideBarEvent.OpenStatusEvent.instance;
                this.callback.invoke(event);
                return unit;
        }
    }
}
