package app.team.certification;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

/**
 * The certification's action buttons for callers that drive the Composer by hand
 * (`app.chat.ChatActionHandler2`'s content kind): {@link CertificationActionButtonsKt}'s composable,
 * given that Composer and the changed flags.
 */
public final class CertificationHelper {
    private CertificationHelper() {
    }

    public static void ActionButtons(Function0 onIgnore, Function0 onSend, Composer composer, int changed) {
        CertificationActionButtonsKt.CertificationActionButtons(onIgnore, onSend, composer, changed);
    }
}
