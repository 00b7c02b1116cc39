/*
 * Provides one of three values chosen by classId: the current history search request of the
 * prescription home view model, a service label derived from an organization, or the Boolean held
 * by a mutable state.
 */
package app.prescription.home;

import app.util2.MutableState;

import functions.Function0;

import fr.syvator.app.domain.entities.Organization;
import fr.syvator.app.domain.entities.search.PrescriptionSearchSerieRequest;

public final class SearchFlagProvider implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ SearchFlagProvider(int classId, Object target) {
        this.$r8$classId = classId;
        this.f$0 = target;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return (PrescriptionSearchSerieRequest) ((PrescriptionHomeViewModel) this.f$0).historySearch.state.getValue();
            case 1:
                return Organization.serviceLabelFor((Organization) this.f$0);
            default:
                Boolean value = (Boolean) ((MutableState) this.f$0).getValue();
                // Throws NullPointerException if the state holds null, so a caller only ever
                // receives a non-null Boolean.
                value.getClass();
                return value;
        }
    }
}
