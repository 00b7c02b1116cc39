/*
 * Bundles five unrelated actions into one no-argument Kotlin function, chosen by a kind code. The
 * single captured object is cast according to that code. Every branch returns Unit.INSTANCE except
 * kind 2, which returns a String. Callers of kind 2 must therefore treat the result as the team
 * name, not as Unit.
 */
package app.ui.callbacks;

import android.os.BaseBundle;

import androidx.navigation.NavBackStackEntry;
import app.pelbevan.planning.PelbeVanPlanningViewModel;
import app.pelbevan.planning.PlanningUiState;
import kotlin.jvm.functions.Function0;
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailFragment;
import fr.syvator.app.ui.sharedfiles.ShareAction;
import kotlin.Unit;

public final class DispatchAction implements Function0 {

    public final int target;
    public final Object subject;

    public DispatchAction(int kind, Object obj) {
        this.target = kind;
        this.subject = obj;
    }

    @Override
    public final Object invoke() {
        int kind = this.target;
        Object obj = this.subject;
        switch (kind) {
            case 0:
                ((PdfActions) obj).openPdf.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                ((Function0) obj).invoke();
                return Unit.INSTANCE;
            // Returns the "team" string from the back-stack entry's arguments. A missing bundle or
            // a missing key both end in the same IllegalStateException.
            case 2:
                BaseBundle arguments = ((NavBackStackEntry) obj).getArguments();
                if (arguments != null) {
                    String string = arguments.getString("team");
                    if (string != null) {
                        return string;
                    }
                }
                throw new IllegalStateException("team arg not found");
            case 3:
                // Sends the CodeCopied action to the shared-files detail fragment's view model.
                SharedFilesDetailFragment.viewModelOf((SharedFilesDetailFragment) obj).dispatch(ShareAction.CodeCopied.INSTANCE);
                return Unit.INSTANCE;
            default:
                PlanningUiState.PlanningMode planningModeStart = PlanningUiState.PlanningMode.Start;
                ((PelbeVanPlanningViewModel) obj).submit(planningModeStart);
                return Unit.INSTANCE;
        }
    }
}
