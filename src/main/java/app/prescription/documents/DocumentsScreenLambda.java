package app.prescription.documents;

import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsKt;
import fr.syvator.app.ui.prescription.selectdocuments.TemplateTabViewModel;

/**
 * Holds the arguments of SelectDocumentsKt.TemplateTab and makes that call when invoked. title,
 * subtitle and emptyText are all Strings, so swapping their order would still compile but pass the
 * wrong text.
 */
public final class DocumentsScreenLambda implements el.p_2 {
    public final String title;
    public final String subtitle;
    public final TemplateTabViewModel viewModel;
    public final String emptyText;
    public final c0.p1_2 theme;
    public final el.l_2 onBack;
    public final int flags;

    public DocumentsScreenLambda(String str, String str2, TemplateTabViewModel templateTabViewModel, String str3, c0.p1_2 paddingValues, el.l_2 function1, int i) {
        this.title = str;
        this.subtitle = str2;
        this.viewModel = templateTabViewModel;
        this.emptyText = str3;
        this.theme = paddingValues;
        this.onBack = function1;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) obj2).intValue();
        // The stored flags are ORed with 1 first, so 0 becomes 1 and 4 becomes 5.
        int flags = bm.a_2.n(this.flags | 1);
        c0.p1_2 paddingValues = this.theme;
        el.l_2 function1 = this.onBack;
        SelectDocumentsKt.TemplateTab(this.title, this.subtitle, this.viewModel, this.emptyText, paddingValues, function1, composer, flags);
        return qk.f0_2.a;
    }
}
