package app.ui.medicalteam;

import android.net.Uri;

import app.util2.DispatcherHolder;

import render.frame.FetchRequest;

import app.ui.attachment.AttachmentPickerFragment;

import app.ui.attachment.AttachmentViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import fo.ComposeStateUtils;

import fr.syvator.app.ui.prescription.selectdocuments.RxConfigFormState;

import app.storage.FileCacheManager;

import androidx.compose.ui.platform.UriHandler;

import kotlin.Unit;

import timber.log.Timber;

/**
 * One Function0 type for several deferred actions. kind selects the branch and fixes the payload's
 * type.
 */
public final class DeferredAction implements Function0 {
    public final int kind;
    public final Object payload;

    public DeferredAction(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public final Object invoke() {
        Object obj = this.payload;
        switch (kind) {
            case 0:
                UriHandler launcher = (UriHandler) obj;
                // A failure to open the link is logged and not propagated.
                try {
                    launcher.openUri("https://faq.example/equipe-privee/tilt/");
                } catch (Exception e) {
                    Timber.Forest.d("Failed to open uri", e);
                }
                return Unit.INSTANCE;
            case 1:
                return ComposeStateUtils.createState(new FetchRequest(6, 0L, ((RxConfigFormState) obj).patientFirstName), DispatcherHolder.dispatcher);
            case 2:
                AttachmentPickerFragment fragment = (AttachmentPickerFragment) obj;
                AttachmentViewModel viewModel = fragment.getViewModel();
                // The new video URI is kept on the view model as cameraUri, and the same URI is
                // handed to the picker.
                Uri uri = viewModel.cameraUri = viewModel.fileCache.createUri(FileCacheManager.FileType.VIDEO);
                fragment.documentPicker.launch(uri);
                return Unit.INSTANCE;
            // Any other kind treats the payload as a Function1 and calls it with true.
            default:
                ((Function1) obj).invoke(true);
                return Unit.INSTANCE;
        }
    }
}
