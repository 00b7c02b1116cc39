/*
 * A no-argument callback whose behavior is chosen by kind, with its single payload cast to
 * whatever that kind needs. Kind 0 opens a fixed help page through a UriHandler. Kind 1 builds
 * Compose state for a text field from a form's patient first name. Any other kind calls a
 * one-argument function with true.
 */
package app.ui.medicalteam;

import android.net.Uri;

import androidx.compose.runtime.SnapshotStateKt;

import app.ui.chat.TextFieldValues;

import app.ui.attachment.AttachmentPickerFragment;

import app.ui.attachment.AttachmentViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.text.input.TextFieldValue;

import fr.syvator.app.ui.prescription.selectdocuments.RxConfigFormState;

import app.storage.FileCacheManager;

import androidx.compose.ui.platform.UriHandler;

import kotlin.Unit;

import timber.log.Timber;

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
                // A failure to open the page is logged at debug level and swallowed, so the
                // callback still returns Unit.
                try {
                    launcher.openUri("https://faq.example/equipe-privee/tilt/");
                } catch (Exception e) {
                    Timber.Forest.d(e, "Failed to open uri");
                }
                return Unit.INSTANCE;
            case 1:
                // Under structural equality, writing an equal TextFieldValue does not count as a
                // state change.
                return SnapshotStateKt.mutableStateOf(TextFieldValues.textFieldValue(((RxConfigFormState) obj).getPatientFirstName()), SnapshotStateKt.structuralEqualityPolicy());
            default:
                ((Function1) obj).invoke(true);
                return Unit.INSTANCE;
        }
    }
}
