package app.prescription.documents;

import fr.syvator.app.domain.entities.Organization;
import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsUiKt;

/**
 * Recomposition callback for an organization item. It keeps the organization, the enabled flag, a
 * selection callback and a trailing int, and invoke passes them, with the composer and flags
 * computed from 1, to SelectDocumentsUiKt.OrganizationItem.
 */
public final class OrganizationLambda implements el.p_2 {
    public final Organization organization;
    public final boolean enabled;
    public final el.a_2 onSelect;
    public final int flags;

    /**
     * Only the last int is kept, as flags; the fourth parameter is dropped.
     */
    public OrganizationLambda(Organization organization, boolean z, el.a_2 function0, int i, int i2) {
        this.organization = organization;
        this.enabled = z;
        this.onSelect = function0;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) obj2).intValue();
        int flags = bm.a_2.n(1);
        el.a_2 function0 = onSelect;
        int i = this.flags;
        SelectDocumentsUiKt.OrganizationItem(organization, enabled, function0, composer, flags, i);
        return qk.f0_2.a;
    }
}
