/*
 * Recomposition callback for one model item. It keeps the model, the enabled flag and the onYes
 * and onNo callbacks, and invoke passes them, with the composer and flags computed from 1, to
 * DocumentListKt.ModelItem.
 */
package app.prescription.documents;

public final class ChoiceLambda implements el.p_2 {
    public final RxSelDocsModelTabState.Model choice;
    public final boolean enabled;
    public final el.l_2 onYes;
    public final el.l_2 onNo;

    public ChoiceLambda(RxSelDocsModelTabState.Model model, boolean z, el.l_2 function1, el.l_2 function12, int i) {
        this.choice = model;
        this.enabled = z;
        this.onYes = function1;
        this.onNo = function12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) obj2).intValue();
        int flags = bm.a_2.n(1);
        el.l_2 function1 = onYes;
        el.l_2 function12 = onNo;
        DocumentListKt.ModelItem(choice, enabled, function1, function12, composer, flags);
        return qk.f0_2.a;
    }
}
