/*
 * Dispatches on kind to one of several small UI actions, casting the shared target to the type
 * that branch expects. The actions build forms, pop navigation, finish an activity, read scroll,
 * selection or prompt info, clear a flag, or send an archive event. A target of the wrong type for
 * its kind throws ClassCastException. Action branches return Unit, and the others return what they
 * build or read.
 */
package app.ui.form;

import android.app.Activity;
import androidx.compose.runtime.MutableState;
import fr.syvator.app.ui.account.AccountHomeFragment;
import fr.syvator.app.ui.account.information.AccountInformationViewModel;
import fr.syvator.app.ui.patient.survey.PatientSurveyCreateEvent;
import fr.syvator.app.ui.search.SortActivity;
import io.github.brarotro.kotoseform.dsl.FormDslKt;
import java.util.regex.Pattern;
import kotlin.Unit;

public final class FormLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public FormLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final Object invoke() {
        // This stays false, so case 4 returns a boxed Boolean either way.
        boolean fallback = false;
        Object target = this.target;
        // Kind 3 has no case of its own, so it falls to default along with any other unlisted
        // value.
        switch (kind) {
            case 0:
                return FormDslKt.form((kotlin.jvm.functions.Function1) new ScreenFormLambda(0, (AccountInformationViewModel) target));
            case 1:
                {
                    ((androidx.navigation.NavHostController) target).popBackStack();
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Activity activity = (SortActivity) target;
                    // Result code 0 equals Activity.RESULT_CANCELED, and it is set before finish()
                    // closes the activity.
                    activity.setResult(0);
                    activity.finish();
                    return Unit.INSTANCE;
                }
            case 4:
                // Returns true once the list has scrolled past its first item: index 0 yields
                // false, and index 3 yields true.
                return ((androidx.compose.foundation.lazy.LazyListState) target).getFirstVisibleItemIndex() > 0 ? true : fallback;
            case 5:
                return FormDslKt.form((kotlin.jvm.functions.Function1) new FormSectionLambda(4, (fr.syvator.app.ui.invitations.PrilaTorViewModel.FormAction) target));
            case 6:
                ((MutableState) target).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                return ((androidx.compose.foundation.text.selection.TextFieldSelectionManager) target).getValue$foundation();
            case 8:
                return ((AccountHomeFragment) target).getPromptInfo();
            default:
                {
                    // The target is used as a callback taking a PatientSurveyCreateEvent, and a
                    // new archive event is created on each call.
                    PatientSurveyCreateEvent event = new PatientSurveyCreateEvent.SetPatientToArchiveEvent();
                    ((kotlin.jvm.functions.Function1) target).invoke(event);
                    return Unit.INSTANCE;
                }
        }
    }

}
