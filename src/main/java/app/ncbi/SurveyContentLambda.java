package app.ncbi;

import androidx.navigation.NavHostController;

import fr.syvator.app.domain.entities.patient.LanguageDatas;
import fr.syvator.app.ui.patient.survey.PatientSurveyCreatedSurveyFragment;

/**
 * One class for two call sites: kind 0 renders the search screen, and any other kind renders the
 * created survey.
 */
public final class SurveyContentLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final kotlin.Function callback;

    /**
     * The first int argument is not stored; only kind selects the branch.
     */
    public SurveyContentLambda(int i, int kind, Object first, Object second, Object third, kotlin.Function callback) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The fields are cast per branch, so their types must match the kind given at
        // construction, or a ClassCastException is thrown.
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                NavHostController navController = (NavHostController) this.third;
                kotlin.jvm.functions.Function1 onResult = (kotlin.jvm.functions.Function1) this.callback;
                SearchComposables.SearchScreen((androidx.compose.ui.Modifier) this.first, (NcbiSearchDetailsViewModel) this.second, navController, onResult, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                kotlin.jvm.functions.Function0 primaryAction = (kotlin.jvm.functions.Function0) this.third;
                kotlin.jvm.functions.Function0 secondaryAction = (kotlin.jvm.functions.Function0) this.callback;
                ((PatientSurveyCreatedSurveyFragment) this.first).renderSurvey((LanguageDatas) this.second, primaryAction, secondaryAction, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
