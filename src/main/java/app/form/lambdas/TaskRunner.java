/*
 * Runs one of four small actions, picked by type, when invoked. It can set a MutableState to true,
 * finish an invitation activity, read the team extra from a directory activity's intent, or send a
 * LoadNextPage event to a callback. The runnable object must match the type, or the cast in invoke
 * throws ClassCastException.
 */
package app.form.lambdas;

import androidx.compose.runtime.MutableState;

import fr.syvator.app.ui.invitations.InvitationContactActivity;
import fr.syvator.app.ui.team.profession.TeamSettingsProfessionalInformationDirectoryActivity;
import fr.syvator.app.ui.vidal.VidalListEvent;

public final class TaskRunner implements kotlin.jvm.functions.Function0 {
    public final Object runnable;
    /**
     * 0, 1 and 2 pick their own branches; any other value falls through to the callback branch.
     */
    public final int type;

    public TaskRunner(int type, Object runnable) {
        this.type = type;
        this.runnable = runnable;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                ((MutableState) this.runnable).setValue(Boolean.TRUE);
                break;
            case 1:
                ((InvitationContactActivity) this.runnable).finish();
                break;
            case 2:
                TeamSettingsProfessionalInformationDirectoryActivity activity = (TeamSettingsProfessionalInformationDirectoryActivity) this.runnable;
                String stringExtra = activity.getIntent().getStringExtra("team");
                if (stringExtra != null) {
                    // Only this branch returns something other than Unit: the team string itself.
                    return stringExtra;
                }
                // A missing extra raises a checked Exception through rethrow. The outer throw is
                // never reached but lets the branch end without a return.
                throw rethrow(new Exception("Should have team slug"));
            default:
                ((kotlin.jvm.functions.Function1) this.runnable).invoke(VidalListEvent.LoadNextPage.INSTANCE);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
