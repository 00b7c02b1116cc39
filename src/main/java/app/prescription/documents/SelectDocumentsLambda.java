/*
 * Re-runs the select-documents screen composable. The constructor keeps the form state, the
 * callbacks and two further values typed androidx.compose.ui.d_2.a_2 and c0.p1_2, and invoke
 * passes them with the composer to SelectDocumentsUiKt.SelectDocumentsScreen.
 */
package app.prescription.documents;

import fr.syvator.app.ui.prescription.selectdocuments.RxConfigFormState;
import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsCallbacks;
import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsUiKt;

public final class SelectDocumentsLambda implements el.p_2 {
    public final RxConfigFormState viewModel;
    public final SelectDocumentsCallbacks callbacks;
    public final androidx.compose.ui.d_2.a_2 theme;
    public final c0.p1_2 state;

    /**
     * The trailing int parameter is not stored.
     */
    public SelectDocumentsLambda(RxConfigFormState rxConfigFormState, SelectDocumentsCallbacks selectDocumentsCallbacks, androidx.compose.ui.d_2.a_2 themeValue, c0.p1_2 paddingValues, int i) {
        this.viewModel = rxConfigFormState;
        callbacks = selectDocumentsCallbacks;
        this.theme = themeValue;
        this.state = paddingValues;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) obj2).intValue();
        // These flags come from 1 alone, unlike DocumentsScreenLambda, which ORs in captured bits
        // before computing them.
        int flags = bm.a_2.n(1);
        SelectDocumentsCallbacks selectDocumentsCallbacks = callbacks;
        androidx.compose.ui.d_2.a_2 themeValue = this.theme;
        c0.p1_2 paddingValues = this.state;
        SelectDocumentsUiKt.SelectDocumentsScreen(this.viewModel, selectDocumentsCallbacks, themeValue, paddingValues, composer, flags);
        return qk.f0_2.a;
    }
}
