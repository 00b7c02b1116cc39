/*
 * Three deferred actions chosen by kind. Kind 0 builds view-model creation extras for the
 * fragment, with a Hilt creation callback. Kind 1 calls a one-argument callback with FALSE. Any
 * other kind launches OpenAddDoctorLaterEffect in the view model's scope.
 */
package app.prescription.documents;

import fr.syvator.app.ui.chat.module.minedex.MineDexAddPatientViewModel;
import fr.syvator.app.ui.prescription.selectdocuments.PrescriptionSelectDocumentsFragment;

/**
 * kind decides both the action and the type owner must have: the select-documents fragment, a
 * one-argument callback, or MineDexAddPatientViewModel.
 */
public final class FragmentLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object owner;

    public FragmentLambda(int i, Object obj) {
        kind = i;
        owner = obj;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                PrescriptionSelectDocumentsFragment this_with = (PrescriptionSelectDocumentsFragment) owner;
                // withCreationCallback attaches the callback to the fragment's default creation
                // extras. The callback is a ScreenLambda of kind 0 holding the same fragment.
                return dagger.hilt.android.lifecycle.HiltViewModelExtensions.withCreationCallback(this_with.getDefaultViewModelCreationExtras(), (kotlin.jvm.functions.Function1) new ScreenLambda(0, this_with));
            case 1:
                ((kotlin.jvm.functions.Function1) owner).invoke(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            default:
                MineDexAddPatientViewModel this_with2 = (MineDexAddPatientViewModel) owner;
                // The coroutine uses the view model's scope with an empty context and default
                // start, so it is scheduled at once and is cancelled when that scope is cleared.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this_with2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MineDexAddPatientViewModel.OpenAddDoctorLaterEffect(this_with2, null));
                return kotlin.Unit.INSTANCE;
        }
    }
}
