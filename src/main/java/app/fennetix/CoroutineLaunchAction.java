package app.fennetix;

import androidx.lifecycle.c1_2;

import fr.syvator.app.ui.chan.fennetix.FenneTixViewModel;
import fr.syvator.app.ui.chan.fennetix.InitFormIfRequiredContinuation;
import fr.syvator.app.ui.invitations.InvitationFragment;
import fr.syvator.app.ui.videoconferencing.creation.ModeChangeEmitter;
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel;

/**
 * Runs one of three actions chosen by kind, and target must have the type that kind expects.
 */
public final class CoroutineLaunchAction implements el.a_2 {
    public final int kind;
    public final Object target;

    public CoroutineLaunchAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0: {
                FenneTixViewModel viewModel = (FenneTixViewModel) this.target;
                // Kind 0 launches InitFormIfRequiredContinuation for the view model; the other
                // arguments are fixed.
                od.b_2.g(c1_2.a(viewModel), null, new InitFormIfRequiredContinuation(viewModel, null), 3);

                return qk.f0_2.a;
            }
            case 1:
                // Kind 1 reloads the fragment's view model, passing null and true.
                InvitationFragment.viewModelOf((InvitationFragment) this.target).load(null, true);

                return qk.f0_2.a;
            // Any kind other than 0 or 1 is treated as video conferencing creation, so a
            // mismatched target fails the cast.
            default: {
                VideoConferencingCreationViewModel viewModel = (VideoConferencingCreationViewModel) this.target;
                od.b_2.g(c1_2.a(viewModel), null, new ModeChangeEmitter(viewModel, null), 3);

                return qk.f0_2.a;
            }
        }
    }
}
