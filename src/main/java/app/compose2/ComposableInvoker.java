package app.compose2;

import el.Function1;
import el.Function2;

import qk.Unit;

public final class ComposableInvoker implements Function2 {
    public final String text;
    public final c0.p1_2 state;
    public final Function1 onClick;
    public final el.a_2 content;
    public final boolean enabled;
    public final int flags;

    public ComposableInvoker(String text, c0.p1_2 paddingValues, Function1 function1, el.a_2 function0, boolean z, int i) {
        this.text = text;
        this.state = paddingValues;
        this.onClick = function1;
        this.content = function0;
        this.enabled = z;
        this.flags = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Only the Integer cast matters; the intValue result is discarded, and a null would throw.
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) obj2).intValue();
        // Sets the lowest bit of the stored flags, so 4 becomes 5 and 5 stays 5.
        int flags = bm.a_2.n(this.flags | 1);
        TeamScreenKt.TeamContent(this.text, this.state, this.onClick, this.content, this.enabled, composer, flags);
        return Unit.INSTANCE;
    }
}
