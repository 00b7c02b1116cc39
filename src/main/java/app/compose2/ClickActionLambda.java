package app.compose2;

import android.os.Bundle;

import androidx.lifecycle.c1_2;

import app.hilt.newentity.NewEntityFragmentArgs;

import el.Function1;

import fr.syvator.app.ui.chat.details.ChatDetailsFragment;
import fr.syvator.app.ui.chat.module.minedex.MineDexEvent;
import fr.syvator.app.ui.directory.DirectoryHomeFragment;
import fr.syvator.app.ui.patient.PatientDetailsViewModel;
import fr.syvator.app.ui.sharedfiles.ShareAction;
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel;

import qk.Unit;

/**
 * kind selects the action and the type target must have; every kind above 4 reaches the patient
 * refresh.
 */
public final class ClickActionLambda implements el.a_2 {
    public final int kind;
    public final Object target;

    public ClickActionLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object c() {
        switch (kind) {
            case 0:
                DirectoryHomeFragment fragment = (DirectoryHomeFragment) target;
                String team = ((DirectoryHomeFragmentArgs) fragment.navArgs.getValue()).team;
                // The arguments object is built, but only the bundle below is passed on
                new NewEntityFragmentArgs(team, null);
                // Both keys are always written, with entity explicitly null, so the bundle
                // contains the entity key even without a value.
                Bundle bundle = new Bundle();
                bundle.putString("team", team);
                bundle.putString("entity", null);
                int new_entity_fragment = fr.syvator.app.R.id.new_entity_fragment;
                b8.n_2.a(fragment).q(new_entity_fragment, bundle, null);
                return Unit.INSTANCE;
            case 1:
                Boolean bool = Boolean.TRUE;
                c1.p1_2 state = (c1.p1_2) target;
                // Only the captured state changes here; nothing is navigated or sent.
                state.setValue(bool);
                return Unit.INSTANCE;
            case 2:
                ChatDetailsFragment fragment2 = (ChatDetailsFragment) target;
                fragment2.getViewModel().setStatus(false);
                return Unit.INSTANCE;
            case 3:
                ShareAction action = ShareAction.AddGuest.INSTANCE;
                ((SharedFilesDetailsViewModel) target).onAction(action);
                return Unit.INSTANCE;
            case 4:
                MineDexEvent event = MineDexEvent.ArchivePatient.INSTANCE;
                ((Function1) target).invoke(event);
                return Unit.INSTANCE;
            default:
                PatientDetailsViewModel viewModel2 = (PatientDetailsViewModel) target;
                od.b_2.g(c1_2.a(viewModel2), null, new PatientDetailsViewModel.RefreshSelectedEntitiesCoroutine(viewModel2, null), 3);
                return Unit.INSTANCE;
        }
    }
}
