/*
 * Content lambda that renders ChatInputKt2.PaddedText for one captured StringResource. The untyped
 * invoke casts the composer and unboxes the mask before passing them to the typed invoke.
 */
package app.chat;

import app.text.StringResource;
import app.util.CodecLogUtils;
import app.util2.Composer;
import fr.syvator.app.ui.chat.ChatInputKt2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ChatSectionLambda implements Function2 {
    public final StringResource source;

    public ChatSectionLambda(StringResource source, int changed) {
        this.source = source;
    }

    @NotNull
    public Object invoke(@NotNull Object composer, @NotNull Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // The mask argument is ignored, and a fixed spreadBits(1) is passed every time.
        ChatInputKt2.PaddedText(source, composer, CodecLogUtils.spreadBits(1));
    }
}
