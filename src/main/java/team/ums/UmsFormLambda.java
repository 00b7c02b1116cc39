/*
 * A two-argument function that calls UmsScreenKt.DefinitionItem with the captured definition,
 * selected flag and click action. It uses its first argument as the composer.
 */
package team.ums;

import fr.syvator.app.domain.entities.UmsDefinition;
import fr.syvator.app.ui.team.ums.UmsScreenKt;

import qk.f0_2;

public final class UmsFormLambda implements el.p_2 {
    public final UmsDefinition definition;
    public final boolean selected;
    public final el.a_2 onClick;

    /**
     * The trailing int is not stored, and invoke always passes bm.a_2.n(1) instead.
     */
    public UmsFormLambda(UmsDefinition definition, boolean selected, el.a_2 onClick, int i) {
        this.definition = definition;
        this.selected = selected;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) obj2).getClass();
        UmsScreenKt.DefinitionItem(this.definition, this.selected, this.onClick, composer, bm.a_2.n(1));
        return f0_2.a;
    }
}
