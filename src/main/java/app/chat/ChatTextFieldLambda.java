/*
 * Content lambda that replays ChatInputKt2.FileAttachmentPreview with a captured text, hint, click
 * action and modifier. The untyped invoke casts the composer to app.util2.Composer and unboxes the
 * mask. The typed invoke forwards the captured values with the stored mask.
 */
package app.chat;

import androidx.annotation.NonNull;
import androidx.compose.ui.Modifier;

import app.util.CodecLogUtils;
import app.util2.Composer;
import fr.syvator.app.ui.chat.ChatInputKt2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChatTextFieldLambda implements Function2 {
    public final String text;
    public final String hint;
    public final Function0 onClick;
    public final Modifier modifier;
    /**
     * Mask from the creating call. invoke sets bit 0 before spreadBits, so 8 is passed as 9.
     */
    public final int changed;

    public ChatTextFieldLambda(String text, String hint, Function0 onClick, Modifier modifier, int changed) {
        this.text = text;
        this.hint = hint;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @NonNull
    public Object invoke(@NonNull Object composer, @NonNull Object changed) {
        this.invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(@NonNull Composer composer, int changed) {
        // Only the composer comes from this call. The changed argument given here is ignored.
        ChatInputKt2.FileAttachmentPreview(text, hint, onClick, modifier, composer, CodecLogUtils.spreadBits(this.changed | 1));
    }
}
