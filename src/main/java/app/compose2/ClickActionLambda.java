/*
 * No-argument click handler that picks one of six actions by kind and applies it to a single
 * captured target. The actions are: open the new-entity screen for the directory's team, set a
 * Boolean state to true, unarchive a chat, dispatch an AddGuest share action, send an
 * ArchivePatient action to a Function1, or launch a refresh coroutine in a patient view model's
 * scope. Every branch returns Unit.
 */
package app.compose2;

import android.os.Bundle;

import androidx.lifecycle.ViewModelKt;

import app.hilt.newentity.NewEntityFragmentArgs;

import kotlin.jvm.functions.Function1;

import fr.syvator.app.ui.chat.details.ChatDetailsFragment;
import fr.syvator.app.ui.chat.module.minedex.MineDexAction;
import fr.syvator.app.ui.directory.DirectoryHomeFragment;
import fr.syvator.app.ui.patient.PatientDetailsViewModel;
import fr.syvator.app.ui.sharedfiles.ShareAction;
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel;

import kotlin.Unit;

public final class ClickActionLambda implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final Object target;

    public ClickActionLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                DirectoryHomeFragment fragment = (DirectoryHomeFragment) target;
                // The team is read from the fragment's own arguments. requireArguments() throws if
                // the fragment has none.
                String team = DirectoryHomeFragmentArgs.fromBundle(fragment.requireArguments()).getTeam();
                // The arguments object is built, but only the bundle below is passed on
                new NewEntityFragmentArgs(team, null);
                Bundle bundle = new Bundle();
                bundle.putString("team", team);
                bundle.putString("entity", null);
                int new_entity_fragment = fr.syvator.app.R.id.new_entity_fragment;
                // Navigation passes the bundle with no NavOptions. The destination id comes from
                // the app's resources.
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(new_entity_fragment, bundle, null);
                return Unit.INSTANCE;
            case 1:
                Boolean bool = Boolean.TRUE;
                androidx.compose.runtime.MutableState<Boolean> state = (androidx.compose.runtime.MutableState<Boolean>) target;
                state.setValue(bool);
                return Unit.INSTANCE;
            case 2:
                ChatDetailsFragment fragment2 = (ChatDetailsFragment) target;
                // Passing false reverses the archive that ChatDetailsLambda's kind 1 performs with
                // true.
                fragment2.getViewModel().archiveChan(false);
                return Unit.INSTANCE;
            case 3:
                ShareAction action = ShareAction.AddGuest.INSTANCE;
                ((SharedFilesDetailsViewModel) target).dispatch(action);
                return Unit.INSTANCE;
            case 4:
                MineDexAction event = MineDexAction.ArchivePatient.INSTANCE;
                ((Function1) target).invoke(event);
                return Unit.INSTANCE;
            // Every kind above 4 lands here. A launch in the view model scope with DEFAULT start
            // is scheduled at once and is cancelled when the view model is cleared.
            default:
                PatientDetailsViewModel viewModel2 = (PatientDetailsViewModel) target;
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PatientDetailsViewModel.RefreshSelectedEntitiesCoroutine(viewModel2, null));
                return Unit.INSTANCE;
        }
    }
}
