package app.prescription.documents;

import fr.syvator.app.ui.prescription.selectdocuments.RxConfigFormState;
import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsUiKt;

public final class SelectDocumentsFlagLambda implements kotlin.jvm.functions.Function2 {
    public final RxConfigFormState.Doctor organization;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onSelect;
    public final int flags;

    /**
     * The fourth argument is dropped. Only the last int is kept, and it is passed as the final
     * argument of DoctorItem.
     */
    public SelectDocumentsFlagLambda(RxConfigFormState.Doctor doctor, boolean z, kotlin.jvm.functions.Function0 function0, int i, int i2) {
        organization = doctor;
        enabled = z;
        onSelect = function0;
        flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // The composer flags are always androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), whatever the stored flags are.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        kotlin.jvm.functions.Function0 function0 = onSelect;
        int i = this.flags;
        SelectDocumentsUiKt.DoctorItem(organization, enabled, function0, composer, flags, i);
        return kotlin.Unit.INSTANCE;
    }
}
