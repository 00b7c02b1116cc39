/*
 * A two-branch callback chosen by kind. Kind 0 is a two-step exit: the first call only arms a
 * counter, and a later call sends a navigate-home event. Any other kind starts a result launcher
 * for a patient details fragment, carrying its team and the patient's full name.
 */
package app.chat;

import androidx.compose.runtime.MutableIntState;
import fr.syvator.app.ui.patient.PatientDetailsFragment;
import app.ui.patient.PatientDetailsFragmentArgs;
import app.ui.patient.PatientDetailsState;
import app.fennetix.FenneTixArgs;
import fr.syvator.app.braterel.PatientNamesKt;
import fr.syvator.app.domain.entities.patient.IPatient;
import fr.syvator.app.ui.chat.ChatEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DualActionHandler implements Function0 {
    /**
     * Sets how the two captured objects are cast inside invoke.
     */
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object $exitJob;
    public final /* synthetic */ Object $onMoreClick;

    public /* synthetic */ DualActionHandler(int i, Object obj, Object obj2) {
        this.kind = i;
        this.$onMoreClick = obj;
        this.$exitJob = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableIntState mutableIntState = (MutableIntState) this.$exitJob;
                // Starting from any value other than 1, the first call only sets the value to 1.
                // The next call finds 1 and sends NavToHome. The state stays 1 after that, so
                // every later call sends it again.
                if (mutableIntState.getIntValue() != 1) {
                    mutableIntState.setIntValue(1);
                } else {
                    ChatEvent.NavToHome navToHome = ChatEvent.NavToHome.INSTANCE;
                    ((Function1) this.$onMoreClick).invoke(navToHome);
                }
                return Unit.INSTANCE;
            default:
                PatientDetailsFragment patientDetailsFragment = (PatientDetailsFragment) this.$onMoreClick;
                PatientDetailsFragmentArgs patientDetailsFragmentArgs = patientDetailsFragment.getArgs();
                IPatient iPatient = ((PatientDetailsState) this.$exitJob).getPatient();
                // When the state has no patient, the name is null and the launcher still runs,
                // with only the team.
                String patientFullName = iPatient != null ? PatientNamesKt.patientFullName(iPatient) : null;
                String team = patientDetailsFragmentArgs.getTeam();
                FenneTixArgs fenneTixArgs = new FenneTixArgs(team, patientFullName);
                // The launch result comes back through the fragment's own launcher registration,
                // not through this callback.
                patientDetailsFragment.getResultLauncher().launch(fenneTixArgs);
                return Unit.INSTANCE;
        }
    }
}
