/*
 * Captures a title, a subtitle and a dismiss callback, and on each invoke passes them with the
 * given Composer to ReplyPreview, returning Unit.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import app.util.CodecLogUtils;
import fr.syvator.app.ui.chat.ChatInputKt2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChatDialogLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final Function0 onDismiss;

    public ChatDialogLambda(String title, String subtitle, Function0 onDismiss, int mask) {
        this.title = title;
        this.subtitle = subtitle;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        // Only the constant 1 feeds spreadBits here, and changedValue must be a non-null Integer
        // because the cast and getClass throw otherwise, but its number is not used.
        int changed = CodecLogUtils.spreadBits(1);
        String subtitle = this.subtitle;
        Function0 onDismiss = this.onDismiss;
        ChatInputKt2.ReplyPreview(title, subtitle, onDismiss, composer, changed);
        return Unit.INSTANCE;
    }
}
