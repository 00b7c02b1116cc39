/*
 * Starts one of three view-model operations chosen by kind and returns Unit immediately. Kind 0
 * and the default branch launch coroutines in the target view model's viewModelScope, so invoke
 * does not wait for them and they are cancelled when that view model is cleared. Kind 1 calls a
 * search directly.
 */
package app.fennetix;

import androidx.lifecycle.ViewModelKt;

import fr.syvator.app.ui.chan.fennetix.FenneTixViewModel;
import fr.syvator.app.ui.chan.fennetix.InitFormIfRequiredContinuationKt;
import fr.syvator.app.ui.invitations.InvitationFragment;
import fr.syvator.app.ui.videoconferencing.creation.ModeChangeEmitter;
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel;

public final class CoroutineLaunchAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    /**
     * Its type depends on kind: FenneTixViewModel for 0, InvitationFragment for 1 and
     * VideoConferencingCreationViewModel for every other value; any other type makes the cast
     * throw.
     */
    public final Object target;

    public CoroutineLaunchAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                FenneTixViewModel viewModel = (FenneTixViewModel) this.target;
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> InitFormIfRequiredContinuationKt.initFormIfRequired(viewModel, continuation));

                return kotlin.Unit.INSTANCE;
            }
            case 1:
                // Passes null and true to search on the fragment's view model, as a direct call
                // rather than a launched coroutine.
                InvitationFragment.viewModelOf((InvitationFragment) this.target).search(null, true);

                return kotlin.Unit.INSTANCE;
            default: {
                VideoConferencingCreationViewModel viewModel = (VideoConferencingCreationViewModel) this.target;
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ModeChangeEmitter(viewModel).invoke(continuation));

                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
