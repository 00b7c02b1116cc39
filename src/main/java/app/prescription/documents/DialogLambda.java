/*
 * Recomposition callback for a pack item. It stores the item options and two one-argument
 * callbacks, and invoke passes them, with the composer and flags computed from 1, to
 * RxSelDocsPackTabViewModel.PackItem.
 */
package app.prescription.documents;

public final class DialogLambda implements el.p_2 {
    public final PackTabState.PackItemOptions options;
    public final el.l_2 onConfirm;
    public final el.l_2 onDismiss;

    public DialogLambda(PackTabState.PackItemOptions packItemOptions, el.l_2 function1, el.l_2 function12, int i) {
        this.options = packItemOptions;
        this.onConfirm = function1;
        this.onDismiss = function12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) obj2).intValue();
        int flags = bm.a_2.n(1);
        el.l_2 function1 = onConfirm;
        el.l_2 function12 = onDismiss;
        RxSelDocsPackTabViewModel.PackItem(options, function1, function12, composer, flags);
        return qk.f0_2.a;
    }
}
