package app.compose2;

import app.hilt.LabelTextKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import fr.syvator.app.domain.entities.Entity;

import kotlin.Unit;

/**
 * kind 0 composes an entity card; any other kind composes a label, so value must be a String
 * there.
 */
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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            case 0:
                // The composer flags are always n(1), not taken from the caller.
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                Entity entity = (Entity) value;
                Function1 function1 = (Function1) callback;
                TeamScreenKt.EntityCard(entity, function1, composer, flags);
                return Unit.INSTANCE;
            default:
                int flags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                String label = (String) value;
                LabelTextKt.LabelText(label, (androidx.compose.ui.Modifier.Companion) callback, composer, flags2);
                return Unit.INSTANCE;
        }
    }
}
