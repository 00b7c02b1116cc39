/*
 * Holds three unrelated no-argument actions selected by classId: attaching a home callback to the
 * fragment's view model creation extras, submitting Stop to the planning view model, or counting
 * the items in a list. The single stored target is cast to the type that the chosen branch
 * expects.
 */
package app.conference;

import fr.syvator.app.ui.videoconferencing.home.VideoConferencingHomeFragment;

import java.util.ArrayList;

import app.pelbevan.planning.PlanningUiState;
import app.pelbevan.planning.PelbeVanPlanningViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import viewmodels.CreationCallbacks;

public final class VideoCallStopAction implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ VideoCallStopAction(int classId, Object target) {
        this.$r8$classId = classId;
        this.f$0 = target;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return CreationCallbacks.attachCallback(((VideoConferencingHomeFragment) this.f$0).getDefaultViewModelCreationExtras(), new HomeCallbackLambda(0, (VideoConferencingHomeFragment) this.f$0));
            case 1:
                ((PelbeVanPlanningViewModel) this.f$0).submit(PlanningUiState.PlanningMode.Stop);
                return Unit.INSTANCE;
            // Any classId other than 0 and 1 treats the target as an ArrayList and returns its
            // size, read afresh at each invoke rather than at construction.
            default:
                return Integer.valueOf(((ArrayList) this.f$0).size());
        }
    }
}
