/*
 * Two-argument composable lambda that draws one of two items. Kind 0 draws an EntityCard for an
 * Entity with its Function1 click callback. Any other kind draws LabelText for a string label.
 */
package app.compose2;

import app.hilt.LabelTextKt;

import el.Function1;
import el.Function2;

import fr.syvator.app.domain.entities.Entity;

import qk.Unit;

public final class EntityLambda implements Function2 {
    public final int kind;
    public final Object value;
    public final Object callback;

    public EntityLambda(int unused, int kind, Object value, Object callback) {
        this.kind = kind;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            case 0:
                // The flags value is computed from the constant 1 through bm.a_2.n on each call,
                // so no captured flags are passed on.
                int flags = bm.a_2.n(1);
                Entity entity = (Entity) value;
                Function1 function1 = (Function1) callback;
                TeamScreenKt.EntityCard(entity, function1, composer, flags);
                return Unit.INSTANCE;
            default:
                int flags2 = bm.a_2.n(1);
                String label = (String) value;
                // On this path callback is cast to androidx.compose.ui.d_2.a_2 rather than to
                // Function1, so its type must match kind.
                LabelTextKt.LabelText(label, (androidx.compose.ui.d_2.a_2) callback, composer, flags2);
                return Unit.INSTANCE;
        }
    }
}
