package app.prescription.documents;

import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsCallbacks;

/**
 * Calls onConfirm with null only while enabled. When disabled it does nothing and still returns
 * kotlin.Unit.INSTANCE.
 */
public final class ConfirmLambda implements kotlin.jvm.functions.Function0 {
    public final boolean enabled;
    public final SelectDocumentsCallbacks viewModel;

    public ConfirmLambda(boolean z, SelectDocumentsCallbacks selectDocumentsCallbacks) {
        enabled = z;
        viewModel = selectDocumentsCallbacks;
    }

    @Override
    public final Object invoke() {
        if (enabled) {
            viewModel.onConfirm.invoke(null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
