package patient.survey;

import fr.syvator.app.ui.patient.survey.SurveyFormAction;

/**
 * Clears the state first, then sends DeleteSurvey, so onSubmit already sees a null value.
 */
public final class SurveyFormResetAction implements el.a_2 {
    public final c1.p1_2 state;
    public final el.l_2 onSubmit;

    public SurveyFormResetAction(c1.p1_2 state, el.l_2 onSubmit) {
        this.state = state;
        this.onSubmit = onSubmit;
    }

    @Override
    public final Object c() {
        c1.p1_2 state = this.state;
        String value = (String) state.getValue();
        state.setValue(null);
        this.onSubmit.invoke(SurveyFormAction.DeleteSurvey.INSTANCE);
        return qk.f0_2.a;
    }
}
