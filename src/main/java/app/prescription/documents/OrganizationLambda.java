package app.prescription.documents;

import fr.syvator.app.domain.entities.Organization;
import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsUiKt;

public final class OrganizationLambda implements kotlin.jvm.functions.Function2 {
    public final Organization organization;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onSelect;
    public final int flags;

    /**
     * The fourth argument is dropped. Only the last int is kept, and it is passed unchanged as the
     * final argument of OrganizationItem.
     */
    public OrganizationLambda(Organization organization, boolean z, kotlin.jvm.functions.Function0 function0, int i, int i2) {
        this.organization = organization;
        this.enabled = z;
        this.onSelect = function0;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // The composer flags are always androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), whatever the stored flags are.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        kotlin.jvm.functions.Function0 function0 = onSelect;
        int i = this.flags;
        SelectDocumentsUiKt.OrganizationItem(organization, enabled, function0, composer, flags, i);
        return kotlin.Unit.INSTANCE;
    }
}
