package app.ui.form;

import android.app.Activity;
import app.util2.p1_2;
import fr.syvator.app.ui.account.AccountHomeFragment;
import fr.syvator.app.ui.account.information.AccountInformationViewModel;
import fr.syvator.app.ui.patient.survey.SurveyEvents;
import fr.syvator.app.ui.search.SortActivity;
import io.github.brarotro.kotoseform.dsl.FormDslKt;
import java.util.regex.Pattern;
import kotlin.Unit;

public final class FormLambda implements el.a_2 {
    public final int kind;
    public final Object target;

    public FormLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final Object c() {
        boolean fallback = false;
        Object target = this.target;
        // Kind decides how target is cast, and a mismatched target throws ClassCastException. Any
        // kind above 8 takes the survey event branch.
        switch (kind) {
            case 0:
                return FormDslKt.form(new FormContentLambda(0, (AccountInformationViewModel) target));
            case 1:
                {
                    ((b8.v0_2) target).y();
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Activity activity = (SortActivity) target;
                    // Result code 0 is Activity.RESULT_CANCELED. It must be set before finish()
                    // for the caller to receive it.
                    activity.setResult(0);
                    activity.finish();
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    String contentType = ((j9.a_2) target).f.h("Content-Type");
                    xo.w_2 mediaType;
                    // A missing Content-Type header gives null without trying to parse.
                    if (contentType != null) {
                        Pattern pattern = xo.w_2.d;
                        mediaType = xo.w_2.a_2.b(contentType);
                    } else {
                        mediaType = null;
                    }
                    return mediaType;
                }
            case 4:
                // True only when h() is positive; zero or a negative value gives false.
                return ((d0.i0_2) target).h() > 0 ? true : fallback;
            case 5:
                return FormDslKt.form(new FormSectionLambda(4, (sj.y_2) target));
            case 6:
                ((p1_2) target).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                return (c3.p0_2) ((ui.n0_2) target).e.getValue();
            case 8:
                return lg.i.b((AccountHomeFragment) target);
            default:
                {
                    SurveyEvents.PatientSurveyCreateEvent event = new SurveyEvents.PatientSurveyCreateEvent(0);
                    ((el.l_2) target).invoke(event);
                    return Unit.INSTANCE;
                }
        }
    }

}
