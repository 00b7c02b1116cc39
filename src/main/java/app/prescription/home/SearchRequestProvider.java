/*
 * Returns one of three current values chosen by classId: the draft search request from the
 * prescription home view model, an organization label, or whatever the search list view model's
 * request holder contains. Each value is read when invoked, not when the object is constructed.
 */
package app.prescription.home;

import app.ui.search.SearchListViewModel;

import functions.Function0;

import fr.syvator.app.domain.entities.search.PrescriptionSearchSerieRequest;

import fr.syvator.app.domain.entities.Organization;

public final class SearchRequestProvider implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ SearchRequestProvider(int classId, Object target) {
        this.$r8$classId = classId;
        this.f$0 = target;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return (PrescriptionSearchSerieRequest) ((PrescriptionHomeViewModel) this.f$0).draftSearch.state.getValue();
            case 1:
                return Organization.organizationLabelFor((Organization) this.f$0);
            default:
                return ((SearchListViewModel) this.f$0).searchRequestHolder.get();
        }
    }
}
