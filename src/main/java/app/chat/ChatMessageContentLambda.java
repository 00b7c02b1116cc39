/*
 * Content lambda that renders PinAndPatientInfo for one message with a captured modifier,
 * horizontal alignment and progress float. The untyped invoke casts and unboxes Compose's
 * arguments. The typed invoke ignores the passed mask and uses the captured flags instead.
 */
package app.chat;

import androidx.compose.ui.Modifier;

import app.align.Alignment;
import app.util.CodecLogUtils;
import app.util2.Composer;
import fr.syvator.app.domain.entities.chat.ChatMessage;
import fr.syvator.app.ui.chat.ChatMessageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ChatMessageContentLambda implements Function2 {
    public final ChatMessage message;
    public final Modifier modifier;
    public final Alignment.Horizontal contentState;
    public final float progress;
    /**
     * Change mask from the creating call. Bit 0 is forced on before spreadBits, so 4 is passed as
     * 5.
     */
    public final int flags;

    public ChatMessageContentLambda(ChatMessage message, Modifier modifier, Alignment.Horizontal contentState, float progress, int flags) {
        this.message = message;
        this.modifier = modifier;
        this.contentState = contentState;
        this.progress = progress;
        this.flags = flags;
    }

    @NotNull
    public Object invoke(@NotNull Object composer, @NotNull Object changed) {
        // Throws ClassCastException unless composer is an app.util2.Composer and changed is a
        // Number.
        this.invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // The horizontal alignment goes third, before progress, and the composer comes from the
        // current call.
        ChatMessageKt.PinAndPatientInfo(message, modifier, contentState, progress, composer, CodecLogUtils.spreadBits(flags | 1));
    }
}
