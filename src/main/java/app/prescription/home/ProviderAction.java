/*
 * A no-argument supplier whose mode decides what target is and what is returned. Mode 0 reads the
 * draft list state value from a MutableState holding PrescriptionHomeUiState. Mode 1 builds a form
 * configured for a VideoConferencingShareFragment, and mode 2 returns a prescriber's profession
 * description. Mode 3 navigates to JoinPublic and returns Unit, and any other mode returns a
 * SearchListViewModel's current query.
 */
package app.prescription.home;

import app.forms.FormConfigurator;
import app.forms2.ComponentContainer;
import app.forms2.JoinPublic;
import app.ui.search.SearchListViewModel;
import androidx.compose.runtime.MutableState;

import fr.syvator.app.domain.entities.PrescriberFormatted;
import fr.syvator.app.ui.videoconferencing.share.VideoConferencingShareFragment;

import kotlin.jvm.functions.Function0;

import io.github.brarotro.kotoseform.dsl.FormDslKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProviderAction implements Function0 {

    public final int mode;

    public final Object target;

    public ProviderAction(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The state is read on every call, so the result reflects the latest UI state
                // rather than the state at construction.
                return ((PrescriptionHomeUiState) ((MutableState) this.target).getValue()).getDraft().getListState().getValue();
            case 1:
                return FormDslKt.form((Function1) new FormConfigurator(0, (VideoConferencingShareFragment) this.target));
            case 2:
                return ((PrescriberFormatted) this.target).getDisplayProfessionDescription();
            case 3:
                ((ComponentContainer) this.target).dataSource.navigate(JoinPublic.INSTANCE, null, null);
                return Unit.INSTANCE;
            default:
                return ((SearchListViewModel) this.target).getQueryState().getValue();
        }
    }
}
