/*
 * Replays a document section call. invoke passes the captured label, description, tab item, stored
 * state value, action callback and change callback, together with the given composer, to
 * SelectDocumentsScreens.DocumentSection.
 */
package app.prescription.documents;

public final class ComposeDocumentLambda implements el.p_2 {
    public final String label;
    public final String description;
    public final DocumentTabState item;
    public final c0.p1_2 state;
    public final el.a_2 onAction;
    public final el.l_2 onChange;
    public final int flags;

    public ComposeDocumentLambda(String str, String str2, DocumentTabState documentTabState, c0.p1_2 paddingValues, el.a_2 function0, el.l_2 function1, int i) {
        this.label = str;
        this.description = str2;
        this.item = documentTabState;
        this.state = paddingValues;
        this.onAction = function0;
        this.onChange = function1;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) obj2).intValue();
        // Unlike the callbacks built from the constant 1, these flags keep the bits captured at
        // construction, OR-ed with 1. For example, a captured 6 becomes 7 before bm.a_2.n is
        // applied.
        int flags = bm.a_2.n(this.flags | 1);
        el.a_2 function0 = this.onAction;
        el.l_2 function1 = this.onChange;
        SelectDocumentsScreens.DocumentSection(this.label, this.description, this.item, this.state, function0, function1, composer, flags);
        return qk.f0_2.a;
    }
}
