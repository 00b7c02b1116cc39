package app.prescription.documents;

/**
 * Holds the arguments of RxSelDocsPackTabViewModel.PackTab and makes that call when invoked with a
 * composer.
 */
public final class ScreenLambda2 implements el.p_2 {
    public final String title;
    public final PackTabViewModel state;
    public final c0.p1_2 theme;
    public final el.l_2 onBack;
    public final int flags;

    public ScreenLambda2(String str, PackTabViewModel packTabViewModel, c0.p1_2 paddingValues, el.l_2 function1, int i) {
        this.title = str;
        this.state = packTabViewModel;
        this.theme = paddingValues;
        this.onBack = function1;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) obj2).intValue();
        // The stored flags are ORed with 1 first, so 2 becomes 3.
        int flags = bm.a_2.n(this.flags | 1);
        c0.p1_2 paddingValues = this.theme;
        el.l_2 function1 = this.onBack;
        RxSelDocsPackTabViewModel.PackTab(this.title, this.state, paddingValues, function1, composer, flags);
        return qk.f0_2.a;
    }
}
