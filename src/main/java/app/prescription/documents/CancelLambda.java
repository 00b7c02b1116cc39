package app.prescription.documents;

import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsCallbacks;

/**
 * Calls onCancel with null only while enabled. When disabled it does nothing and still returns
 * qk.f0_2.a.
 */
public final class CancelLambda implements el.a_2 {
    public final boolean enabled;
    public final SelectDocumentsCallbacks viewModel;

    public CancelLambda(boolean z, SelectDocumentsCallbacks selectDocumentsCallbacks) {
        enabled = z;
        viewModel = selectDocumentsCallbacks;
    }

    @Override
    public final Object c() {
        if (enabled) {
            viewModel.onCancel.invoke(null);
        }
        return qk.f0_2.a;
    }
}
