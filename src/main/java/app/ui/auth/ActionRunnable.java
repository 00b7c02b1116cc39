/*
 * Bundles several unrelated no-argument actions into one Function0. The id chosen at construction
 * selects a branch of invoke, and target is cast to the type that branch expects, so a mismatched
 * id and target only throws ClassCastException when invoke runs. Branches that only have a side
 * effect return Unit, and the others return a new state, a form or a Float.
 */
package app.ui.auth;

import android.content.Context;

import app.ui.form3.FormProvider;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.MutableState;
import callbacks.CmacUtils;
import kotlin.Unit;
import androidx.core.content.FileProvider;
import fr.syvator.app.ui.auth.AuthFragment;
import fr.syvator.app.ui.media.documents.DocumentViewModel;
import fr.syvator.app.ui.onboarding.OnBoardingEffect;
import fr.syvator.app.ui.search.SearchSource;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.ui.chat.TextFieldValues;

public final class ActionRunnable implements Function0 {
	public final int id;
	public final Object target;

	public ActionRunnable(int id, Object target) {
		super();
		this.id = id;
		this.target = target;
	}

	@Override
	public final Object invoke() {
		Object target = this.target;
        switch(this.id) {
            case 0:
                ((AuthFragment)target).getSignInLauncher().launch(null);
                Unit result = Unit.INSTANCE;
                return result;
            case 1:
                // Each call builds a fresh state seeded with the default request's query. Under
                // structural equality, setting an equal value is not treated as a change.
                return SnapshotStateKt.mutableStateOf(TextFieldValues.textFieldValue(((SearchSource)target).getDefaultRequest().getQuery()), SnapshotStateKt.structuralEqualityPolicy());
            case 2:
                Context context = ((FileProvider)target).getContext();
                if(context != null) {
                    return ((FormProvider)CmacUtils.findApplicationInstance(context, FormProvider.class)).getForm();
                }

                // Reached only when the provider has no context yet, so no form lookup is
                // attempted.
                throw new IllegalStateException();
            case 3:
                // Progress as a fraction, from the active state or the fallback one
                DocumentViewModel.SelectionState selection = (DocumentViewModel.SelectionState)target;
                // Download wins when both flags are set. A download percent of 45 gives 0.45f, and
                // with neither flag set the result is 0f.
                float progress = !selection.isDownloading() ? (!selection.isUploading() ? 0f : selection.getUploadProgress().getPercent() / 100f) : selection.getDownloadProgress().getPercent() / 100f;
                return progress;
            case 4:
                ((Function1)target).invoke(OnBoardingEffect.SyncContacts.INSTANCE);
                result = Unit.INSTANCE;
                return result;
            // Every id other than 0 to 4 lands here, so its target must be a MutableState.
            default:
                ((MutableState)target).setValue(null);
                result = Unit.INSTANCE;
                return result;
        }

	}
}
