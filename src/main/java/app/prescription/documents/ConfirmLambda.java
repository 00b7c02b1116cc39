/*
 * No-argument callback that runs the confirm handler of the callbacks object, passing null, only
 * when enabled was true at construction. Otherwise it does nothing, and either way it returns
 * Unit.
 */
package app.prescription.documents;

import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsCallbacks;

public final class ConfirmLambda implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final boolean enabled;
    public final SelectDocumentsCallbacks viewModel;

    public ConfirmLambda(boolean z, SelectDocumentsCallbacks selectDocumentsCallbacks) {
        enabled = z;
        viewModel = selectDocumentsCallbacks;
    }

    @Override
    public final kotlin.Unit invoke() {
        if (enabled) {
            viewModel.onConfirm.invoke(null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
