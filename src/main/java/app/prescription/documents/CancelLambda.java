/*
 * No-argument callback that forwards a cancel to the callbacks object, passing null, only when it
 * was built with enabled set to true. When disabled, invoke does nothing and still returns Unit.
 */
package app.prescription.documents;

import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsCallbacks;

public final class CancelLambda implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final boolean enabled;
    public final SelectDocumentsCallbacks viewModel;

    public CancelLambda(boolean z, SelectDocumentsCallbacks selectDocumentsCallbacks) {
        enabled = z;
        viewModel = selectDocumentsCallbacks;
    }

    @Override
    public final kotlin.Unit invoke() {
        if (enabled) {
            viewModel.onCancel.invoke(null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
