package app.chat;

public final class UnitCallbackAction implements el.a_2 {
    public final el.l_2 callback;
    public final int kind;

    public UnitCallbackAction(int i, el.l_2 function1) {
        this.kind = i;
        this.callback = function1;
    }

    @Override
    public final Object c() {
        qk.f0_2 unit = qk.f0_2.a;
        // Kind 0 calls the callback with null; every other kind passes the shared OpenStatusEvent
        // instance.
        switch (this.kind) {
            case 0:
                this.callback.invoke(null);
                return unit;
            default:
                app.sidebar.SideBarEvent.OpenStatusEvent event = app.sidebar.SideBarEvent.OpenStatusEvent.instance;
                this.callback.invoke(event);
                return unit;
        }
    }
}
