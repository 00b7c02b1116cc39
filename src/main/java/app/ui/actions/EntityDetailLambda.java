/*
 * A composable-call adapter that renders MedicalTeamScreenKt.entityCard for one Entity, with its
 * click and action callbacks.
 */
package app.ui.actions;

import app.util.CodecLogUtils;
import app.util2.Composer;

import fr.syvator.app.domain.entities.Entity;

import functions.Function1;
import functions.Function2;

import runtime.Unit;

public final class EntityDetailLambda implements Function2 {

    public final Entity entity;

    public final Function1 onClick;

    public final Function1 onAction;

    public EntityDetailLambda(Entity entity, Function1 function1, Function1 function12, int i) {
        this.entity = entity;
        this.onClick = function1;
        this.onAction = function12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flag word comes from the fixed value 385 on every call, not from any stored field.
        int iSpreadBits = CodecLogUtils.spreadBits(385);
        MedicalTeamScreenKt.entityCard(this.entity, this.onClick, this.onAction, composer, iSpreadBits);
        return Unit.INSTANCE;
    }
}
