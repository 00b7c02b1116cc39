/*
 * Zero-argument action that clears the shared MutableState and then sends
 * SurveyFormAction.DeleteSurvey through the onSubmit callback.
 */
package patient.survey;

import fr.syvator.app.ui.patient.survey.SurveyFormAction;

public final class SurveyFormResetAction implements kotlin.jvm.functions.Function0 {
    public final androidx.compose.runtime.MutableState state;
    public final kotlin.jvm.functions.Function1 onSubmit;

    public SurveyFormResetAction(androidx.compose.runtime.MutableState state, kotlin.jvm.functions.Function1 onSubmit) {
        this.state = state;
        this.onSubmit = onSubmit;
    }

    @Override
    public final Object invoke() {
        androidx.compose.runtime.MutableState state = this.state;
        // The current value is cast to String first, so a value of any other type throws before
        // anything is cleared.
        String value = (String) state.getValue();
        // Clearing comes before onSubmit runs, so the callback already sees a null state.
        state.setValue(null);
        this.onSubmit.invoke(SurveyFormAction.DeleteSurvey.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }
}
