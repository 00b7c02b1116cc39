/*
 * Re-runs the select-documents screen composable with the captured title, subtitle, template tab
 * view model, empty text, padding values and back callback. invoke adds the supplied composer and
 * recomputed changed flags.
 */
package app.prescription.documents;

import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsKtKt;
import fr.syvator.app.ui.prescription.selectdocuments.TemplateTabViewModel;

public final class DocumentsScreenLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String title;
    public final String subtitle;
    public final TemplateTabViewModel viewModel;
    public final String emptyText;
    public final androidx.compose.foundation.layout.PaddingValues theme;
    public final kotlin.jvm.functions.Function1 onBack;
    public final int flags;

    public DocumentsScreenLambda(String str, String str2, TemplateTabViewModel templateTabViewModel, String str3, androidx.compose.foundation.layout.PaddingValues paddingValues, kotlin.jvm.functions.Function1 function1, int i) {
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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // The captured flags are OR-ed with 1 before updateChangedFlags, so bit 0 is always set; a
        // captured 4, for example, becomes 5. The Integer argument to invoke plays no part.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        androidx.compose.foundation.layout.PaddingValues paddingValues = this.theme;
        kotlin.jvm.functions.Function1 function1 = this.onBack;
        // The trailing 0 goes to SelectDocumentsScreen's last int parameter, separate from the
        // changed flags computed above.
        SelectDocumentsKtKt.SelectDocumentsScreen(this.title, this.subtitle, this.viewModel, this.emptyText, paddingValues, function1, composer, flags, 0);
        return kotlin.Unit.INSTANCE;
    }
}
