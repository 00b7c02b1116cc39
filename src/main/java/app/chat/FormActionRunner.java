/*
 * A no-argument callback that runs one of four actions on a single captured object, chosen by
 * kind. It can invoke a function, ask a planning view model to replan, get a form from a handler,
 * or navigate up.
 */
package app.chat;

import app.forms2.FormConfigurationLambda;
import app.pelbevan.planning.PelbeVanPlanningViewModel;
import app.pelbevan.planning.PlanningUiState;
import app.team.directory.DeepLinkHandler;
import androidx.navigation.NavHostController;
import io.github.brarotro.kotoseform.dsl.FormDslKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FormActionRunner implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object $onDismiss;

    public /* synthetic */ FormActionRunner(int i, Object obj) {
        this.kind = i;
        this.$onDismiss = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The captured object must match the kind: Function0 for 0, the planning view model for 1,
        // DeepLinkHandler for 2, and NavHostController for any other kind.
        switch (this.kind) {
            case 0:
                ((Function0) this.$onDismiss).invoke();
                return Unit.INSTANCE;
            case 1:
                PlanningUiState.PlanningMode planningMode = PlanningUiState.PlanningMode.Replan;
                ((PelbeVanPlanningViewModel) this.$onDismiss).submit(planningMode);
                return Unit.INSTANCE;
            case 2:
                // Only kind 2 returns a real value, the handler's form. The other kinds return
                // Unit.
                return ((DeepLinkHandler) this.$onDismiss).form();
            default:
                ((NavHostController) this.$onDismiss).navigateUp();
                return Unit.INSTANCE;
        }
    }
}
