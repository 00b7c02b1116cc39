package app.prescription.documents;

/**
 * Holds the arguments of DocumentListKt.ModelTab and makes that call when invoked with a composer.
 */
public final class TextFieldLambda implements el.p_2 {
    public final String label;
    public final RxSelDocsModelTabViewModel fieldState;
    public final c0.p1_2 theme;
    public final el.l_2 onChange;
    public final int flags;

    public TextFieldLambda(String str, RxSelDocsModelTabViewModel rxSelDocsModelTabViewModel, c0.p1_2 paddingValues, el.l_2 function1, int i) {
        this.label = str;
        this.fieldState = rxSelDocsModelTabViewModel;
        this.theme = paddingValues;
        this.onChange = function1;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) obj2).intValue();
        // The stored flags are ORed with 1 first, so 0 becomes 1 and 6 becomes 7.
        int flags = bm.a_2.n(this.flags | 1);
        c0.p1_2 paddingValues = this.theme;
        el.l_2 function1 = this.onChange;
        DocumentListKt.ModelTab(this.label, this.fieldState, paddingValues, function1, composer, flags);
        return qk.f0_2.a;
    }
}
