package app.prescription.documents;

import fr.syvator.app.ui.prescription.selectdocuments.RxConfigFormState;
import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsCallbacks;
import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsUiKt;

/**
 * Holds the arguments of SelectDocumentsUiKt.SelectDocumentsScreen and makes that call when
 * invoked. The constructor's int argument is not stored anywhere.
 */
public final class SelectDocumentsLambda implements kotlin.jvm.functions.Function2 {
    public final RxConfigFormState viewModel;
    public final SelectDocumentsCallbacks callbacks;
    public final androidx.compose.ui.Modifier.Companion theme;
    public final androidx.compose.foundation.layout.PaddingValues state;

    public SelectDocumentsLambda(RxConfigFormState rxConfigFormState, SelectDocumentsCallbacks selectDocumentsCallbacks, androidx.compose.ui.Modifier.Companion themeValue, androidx.compose.foundation.layout.PaddingValues paddingValues, int i) {
        this.viewModel = rxConfigFormState;
        callbacks = selectDocumentsCallbacks;
        this.theme = themeValue;
        this.state = paddingValues;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // The stored flags are not used here. The composer flags are always androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), whatever
        // int the constructor was given.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        SelectDocumentsCallbacks selectDocumentsCallbacks = callbacks;
        androidx.compose.ui.Modifier.Companion themeValue = this.theme;
        androidx.compose.foundation.layout.PaddingValues paddingValues = this.state;
        SelectDocumentsUiKt.SelectDocumentsScreen(this.viewModel, selectDocumentsCallbacks, themeValue, paddingValues, composer, flags);
        return kotlin.Unit.INSTANCE;
    }
}
