/*
 * Groups five UI actions selected by classId, each casting two stored objects to the types it
 * needs. The actions launch the sort screen for prescription documents, send a role change, clear
 * an input field and its focus, forward a member item, or reset a state and then submit the survey
 * form. Every branch returns Unit.
 */
package app.prescription.home;

import app.ui.search.SortActivityPayload;

import kotlin.Unit;

import fr.syvator.app.domain.entities.search.SearchListIdentifier;

import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsViewModel;

import fr.syvator.app.ui.directory.membersteam.MembersTeamAction;
import fr.syvator.app.ui.directory.membersteam.UiState;

import fr.syvator.app.ui.patient.survey.SurveyFormAction;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.ui.focus.FocusManager;

import io.github.brarotro.kotoseform.fields.InputField;

import androidx.compose.runtime.MutableState;

public final class UiActionLambda implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;

    public /* synthetic */ UiActionLambda(int classId, Object first, Object second) {
        this.$r8$classId = classId;
        this.f$0 = first;
        this.f$1 = second;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // The sort is passed as its enum constant name, read from the tab's request at
                // invoke time.
                SortActivityPayload sortPayload = new SortActivityPayload(SearchListIdentifier.PrescriptionDocument.INSTANCE, ((PrescriptionHomeUiState.TabState) this.f$1).getRequest().getSort().name());
                ((ActivityResultLauncher) this.f$0).launch(sortPayload);
                return Unit.INSTANCE;
            case 1:
                MembersTeamAction.OnRoleChange action = new MembersTeamAction.OnRoleChange(((UiState.Role) this.f$1).getSlug());
                ((Function1) this.f$0).invoke(action);
                return Unit.INSTANCE;
            case 2:
                ((InputField) this.f$0).setValue(null);
                ((FocusManager) this.f$1).clearFocus(false);
                return Unit.INSTANCE;
            case 3:
                ((Function1) this.f$0).invoke((ChanMembersSettingsViewModel.UiState.Item) this.f$1);
                return Unit.INSTANCE;
            default:
                ((MutableState) this.f$1).setValue(null);
                SurveyFormAction.SubmitForm submit = new SurveyFormAction.SubmitForm(false);
                ((Function1) this.f$0).invoke(submit);
                return Unit.INSTANCE;
        }
    }
}
