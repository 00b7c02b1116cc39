/*
 * One function class serves two call sites, chosen by kind. Kind 0 calls SearchScreen with the
 * first three fields and the callback. Any other kind calls renderSurvey on the fragment in first,
 * with second as language data and two actions. The untyped fields change meaning with kind.
 */
package app.ncbi;

import app.nav.destinations.v0_2;

import fr.syvator.app.domain.entities.patient.LanguageDatas;
import fr.syvator.app.ui.patient.survey.PatientSurveyCreatedSurveyFragment;

public final class SurveyContentLambda implements el.p_2 {
    /**
     * Only 0 selects the search branch; every other value takes the survey branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final qk.f_2 callback;

    /**
     * The first int is not stored and has no effect on invoke.
     */
    public SurveyContentLambda(int i, int kind, Object first, Object second, Object third, qk.f_2 callback) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                c1.k_2 composer = (c1.k_2) obj;
                ((Integer) obj2).getClass();
                // These casts throw ClassCastException if the fields do not hold the types this
                // branch expects for kind 0.
                v0_2 navController = (v0_2) this.third;
                el.l_2 onResult = (el.l_2) this.callback;
                SearchComposables.SearchScreen((androidx.compose.ui.d_2) this.first, (NcbiSearchDetailsViewModel) this.second, navController, onResult, composer, bm.a_2.n(1));
                return qk.f0_2.a;
            default:
                c1.k_2 composer2 = (c1.k_2) obj;
                ((Integer) obj2).getClass();
                // In this branch both third and callback must be el.a_2, or the casts throw
                // ClassCastException.
                el.a_2 primaryAction = (el.a_2) this.third;
                el.a_2 secondaryAction = (el.a_2) this.callback;
                ((PatientSurveyCreatedSurveyFragment) this.first).renderSurvey((LanguageDatas) this.second, primaryAction, secondaryAction, composer2, bm.a_2.n(1));
                return qk.f0_2.a;
        }
    }
}
