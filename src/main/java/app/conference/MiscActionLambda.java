/*
 * Bundles seven unrelated no-argument actions behind one class, picking the branch by the classId
 * given at construction. The single stored target is cast to whatever type that branch needs, so a
 * classId paired with the wrong target fails with ClassCastException. Some branches return a
 * computed value, the rest return Unit.
 */
package app.conference;

import android.os.Bundle;

import app.util.BundleReader;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import fr.syvator.app.domain.entities.PinCodeModalMode;
import fr.syvator.app.ui.patient.PatientCommand;
import fr.syvator.app.ui.search.SortActivity;
import fr.syvator.app.ui.videoconferencing.home.VideoConferencingHomeFragment;

import io.github.brarotro.kotoseform.compose.FormScreenKt;

import androidx.navigation.NavHostController;

import app.ui.lock.PinCodeModalBottomSheetFragment;

import kotlin.Unit;

import viewmodels.CreationCallbacks;

public final class MiscActionLambda implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ MiscActionLambda(int classId, Object target) {
        this.$r8$classId = classId;
        this.f$0 = target;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            // Returns the fragment's default creation extras with a FormConfigurator callback for
            // that same fragment attached.
            case 0:
                return CreationCallbacks.attachCallback(((VideoConferencingHomeFragment) this.f$0).getDefaultViewModelCreationExtras(), new FormConfigurator(0, (VideoConferencingHomeFragment) this.f$0));
            case 1:
                return ((State) this.f$0).getValue();
            case 2:
                ((NavHostController) this.f$0).popBackStack();
                return Unit.INSTANCE;
            case 3:
                SortActivity.Companion.finishWithSort((SortActivity) this.f$0, ((SortActivity) this.f$0).getSortName());
                return Unit.INSTANCE;
            case 4:
                PinCodeModalMode mode;
                Bundle arguments = ((PinCodeModalBottomSheetFragment) this.f$0).getArguments();
                // Falls back to Lock both when the fragment has no arguments and when the "mode"
                // entry is absent or reads as null.
                if (arguments == null || (mode = (PinCodeModalMode) BundleReader.INSTANCE.getParcelableOrSerializable(arguments, "mode", PinCodeModalMode.class)) == null) {
                    mode = PinCodeModalMode.Lock;
                }
                return mode;
            case 5:
                ((Function0) this.f$0).invoke();
                return Unit.INSTANCE;
            // Any classId other than 0 to 5 lands here and sends the reload-conversation-list
            // command to the stored callback.
            default:
                ((Function1) this.f$0).invoke(PatientCommand.ReloadConversationList.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
