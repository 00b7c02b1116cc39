/*
 * Holds three no-argument actions chosen by classId, each casting two stored objects to the types
 * its branch needs. The actions open the filter screen for prescription documents with the current
 * tab's filters, launch a coroutine on a lazy list state, or pass a patient item's slug to a
 * callback. Every branch returns Unit.
 */
package app.prescription.home;

import app.chat.ChatBottomCoroutine;
import app.ui.search.FilterActivityPayload;
import app.ui.search.ListItem;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import fr.syvator.app.domain.entities.search.SearchListIdentifier;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.foundation.lazy.LazyListState;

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
                // The filters are read from the tab state at invoke time, so changes made after
                // construction are picked up.
                FilterActivityPayload payload = new FilterActivityPayload<>(SearchListIdentifier.PrescriptionDocument.INSTANCE, ((PrescriptionHomeUiState.TabState) this.f$1).getRequest().getFilters());
                ((ActivityResultLauncher) this.f$0).launch(payload);
                return Unit.INSTANCE;
            case 1:
                ChatBottomCoroutine coroutine = new ChatBottomCoroutine((LazyListState) this.f$1, null);
                // The coroutine runs in the given scope with the default start mode, so cancelling
                // that scope cancels it.
                BuildersKt.launch((CoroutineScope) this.f$0, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
                return Unit.INSTANCE;
            // Any classId other than 0 and 1 reads the slug from the patient item's data and hands
            // it to the callback.
            default:
                String slug = ((ListItem.MineDexPatientItem) this.f$1).getData().getSlug();
                ((Function1) this.f$0).invoke(slug);
                return Unit.INSTANCE;
        }
    }
}
