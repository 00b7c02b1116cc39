package app.prescription.home;

import app.chat.ChatBottomCoroutine;
import app.ui.search.FilterActivityPayload;
import app.ui.search.ListItems;

import core.Unit;

import coroutines.CoroutineLauncher;

import fr.syvator.app.domain.entities.search.SearchListIdentifier;

import fragment.ResultLauncher;

import functions.Function0;
import functions.Function1;

import scope.CoroutineContext;

import scrollstate.PagerHolder;

/**
 * Each $r8$classId value selects one branch, and that branch decides what f$0 and f$1 are cast to.
 * The pair passed to the constructor must therefore match the id, or invoke throws
 * ClassCastException.
 */
public final class PrescriptionSearchLambda implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;

    public /* synthetic */ PrescriptionSearchLambda(int classId, Object first, Object second) {
        this.$r8$classId = classId;
        this.f$0 = first;
        this.f$1 = second;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // Opens the prescription-document filter screen, seeded with the tab's current
                // filters rather than empty ones.
                FilterActivityPayload payload = new FilterActivityPayload<>(SearchListIdentifier.PrescriptionDocument.INSTANCE, ((PrescriptionHomeUiState.TabState) this.f$1).request.getFilters());
                ((ResultLauncher) this.f$0).launch(payload);
                return Unit.INSTANCE;
            case 1:
                ChatBottomCoroutine coroutine = new ChatBottomCoroutine((PagerHolder) this.f$1, null);
                CoroutineLauncher.launch((CoroutineContext) this.f$0, null, coroutine, 3);
                return Unit.INSTANCE;
            default:
                // Only the item's slug is passed to the callback, not the whole item.
                String slug = ((ListItems.MineDexPatientItem) this.f$1).data.getSlug();
                ((Function1) this.f$0).invoke(slug);
                return Unit.INSTANCE;
        }
    }
}
