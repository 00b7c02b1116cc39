/*
 * Holds a PelbeVanAggregatedAction and a content handler so that PelbeVanInformationKt.showAction
 * can be called again with each composer passed to invoke.
 */
package pelbevan.ui;

import fr.syvator.app.domain.entities.pelbevan.PelbeVanAggregatedAction;

public final class AggregatedActionContent implements el.p_2 {
    public final PelbeVanAggregatedAction action;
    public final el.l_2 content;

    public AggregatedActionContent(PelbeVanAggregatedAction action, el.l_2 content, int unused) {
        this.action = action;
        this.content = content;
    }

    @Override
    public final Object invoke(Object invokeComposer, Object invokeChanged) {
        c1.k_2 composer = (c1.k_2)invokeComposer;
        ((Integer)invokeChanged).intValue();
        // The constructor's int is not stored, so the flag value given to bm.a_2.n is 1 on every
        // call.
        int changed = bm.a_2.n(1);
        PelbeVanInformationKt.showAction(action, content, composer, changed);
        return qk.f0_2.a;
    }
}
