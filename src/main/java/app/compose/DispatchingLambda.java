/*
 * Runs one of several unrelated actions on the stored receiver: reading a painter's request,
 * reading typed extras or arguments from an Android intent or bundle, opening an attachment
 * picker, reading a boolean state, saving an organization form, or building a contact form. The
 * class keeps no mutable state, so each invoke repeats its action afresh.
 */
package app.compose;

import app.chat.MessageNotSentDialogFragment;
import app.fennetix.FenneTixArgs;
import app.support.FormLambda;
import app.ui.attachment.AttachmentPickerFragment;
import app.ui.form.FormCallback;
import app.ui.form2.AvatarFieldState;
import app.team.directory.SaveOrganizationsCoroutine;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.ViewModelKt;

import androidx.compose.runtime.State;

import coil.compose.AsyncImagePainter;

import fr.syvator.app.domain.entities.SendStatus;
import fr.syvator.app.ui.chan.fennetix.FenneTixActivity;
import fr.syvator.app.ui.chat.module.minedex.MineDexPatientViewModel;
import fr.syvator.app.ui.contact.ContactAddViewModel;
import fr.syvator.app.ui.media.pdf.PdfViewerActivity;
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailFragment;
import fr.syvator.app.ui.team.profession.TeamSettingsProfessionalInformationOrganizationFormViewModel;

import io.github.brarotro.kotoseform.dsl.FormDslKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.io.Serializable;

import kotlin.Unit;

/**
 * One class backs several zero-argument callbacks. The id picks the branch, and each branch casts
 * the receiver to its own type. Any id outside 0 to 7, and 5 (dropped), falls to the default branch, so a mismatched
 * receiver fails there with ClassCastException.
 */
public final class DispatchingLambda implements kotlin.jvm.functions.Function0 {
    public final int id;
    public final Object receiver;

    public DispatchingLambda(int id, Object receiver) {
        this.id = id;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        // Shared holder for the typed lookups in branches 1 and 2; it stays null when a lookup
        // before API 34 finds a value of the wrong type.
        Object result = null;
        switch (this.id) {
            case 0:
                return ((AsyncImagePainter) this.receiver).getRequest();
            case 1:
                FenneTixActivity fenneTixActivity = (FenneTixActivity) this.receiver;
                int noFlags = FenneTixActivity.NO_FLAGS;
                Intent intent = fenneTixActivity.getIntent();
                // From API 34 the class-checked overload of getParcelableExtra is used; older
                // versions use the untyped overload and filter with isInstance.
                if (Build.VERSION.SDK_INT >= 34) {
                    result = intent.getParcelableExtra("args", FenneTixArgs.class);
                } else {
                    Parcelable parcelableExtra = intent.getParcelableExtra("args");
                    Object candidate = parcelableExtra;
                    // A value of another type is treated like a missing one, so it ends in the
                    // exception below rather than a ClassCastException.
                    if (!FenneTixArgs.class.isInstance(parcelableExtra)) {
                        candidate = null;
                    }
                    result = (FenneTixArgs) candidate;
                }
                FenneTixArgs fenneTixArgs = (FenneTixArgs) result;
                if (fenneTixArgs != null) {
                    return fenneTixArgs;
                }
                // Unlike branch 2, an absent value here is an error, not a null result.
                throw new IllegalStateException("Args missing");
            case 2:
                MessageNotSentDialogFragment messageNotSentDialogFragment = (MessageNotSentDialogFragment) this.receiver;
                Bundle arguments = messageNotSentDialogFragment.requireArguments();
                if (Build.VERSION.SDK_INT >= 34) {
                    result = androidx.core.os.BundleCompat.getSerializable(arguments, "sendStatus", SendStatus.class);
                } else {
                    Serializable serializable = arguments.getSerializable("sendStatus");
                    if (SendStatus.class.isInstance(serializable)) {
                        result = serializable;
                    }
                }
                // Returns null when the key is absent or holds another type, so callers must
                // accept a null status.
                return (SendStatus) result;
            case 3:
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) ((SharedFilesDetailFragment) this.receiver);
                androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                // With no attached activity nothing is shown, but the branch still returns Unit.
                if (activity != null) {
                    AttachmentPickerFragment picker = AttachmentPickerFragment.Builder.Companion.getALL().build();
                    picker.show(activity.getSupportFragmentManager(), picker.toString());
                    // The callbacks are set after show; each wraps the same fragment in a
                    // different class and id.
                    picker.setOnPhotoCaptured((kotlin.jvm.functions.Function1) new FormFieldCallback(5, fragment));
                    picker.setOnMediaPicked((kotlin.jvm.functions.Function1) new FormCallback(7, fragment));
                    picker.setOnDocumentPicked((kotlin.jvm.functions.Function1) new FormBuilderLambda(6, fragment));
                }
                return Unit.INSTANCE;
            case 4:
                // The cast fails if the state holds a non-Boolean value; a null value passes
                // through as null.
                return (Boolean) ((State) this.receiver).getValue();
            case 6:
                int defaultFlag = PdfViewerActivity.$stable;
                // Defaults to false when the intent lacks the can_download extra.
                return Boolean.valueOf(((PdfViewerActivity) this.receiver).getIntent().getBooleanExtra("can_download", false));
            case 7:
                TeamSettingsProfessionalInformationOrganizationFormViewModel teamSettingsProfessionalInformationOrganizationFormViewModel = (TeamSettingsProfessionalInformationOrganizationFormViewModel) this.receiver;
                // When getPutOnSave is true the organization is sent at once with a null argument;
                // otherwise a SaveOrganizationsCoroutine is launched in the view model's scope, so
                // the work outlives this call but is cancelled with the view model.
                if (teamSettingsProfessionalInformationOrganizationFormViewModel.getPutOnSave()) {
                    teamSettingsProfessionalInformationOrganizationFormViewModel.sendOrganization(null);
                } else {
                    kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(teamSettingsProfessionalInformationOrganizationFormViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveOrganizationsCoroutine(teamSettingsProfessionalInformationOrganizationFormViewModel, null));
                }
                return Unit.INSTANCE;
            default:
                // Returns the form that FormDslKt.form builds around a FormLambda with id 11
                // capturing the contact view model.
                ContactAddViewModel contactAddViewModel = (ContactAddViewModel) this.receiver;
                return FormDslKt.form((kotlin.jvm.functions.Function1) new FormLambda(11, contactAddViewModel));
        }
    }
}
