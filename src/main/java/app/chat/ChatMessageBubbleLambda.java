/*
 * Replays a ChatMessageText call as a Compose content lambda. It holds the message, its modifier
 * and five one-argument callbacks. Compose calls the untyped invoke, which casts the composer and
 * unboxes the mask before the typed invoke renders the text with the captured values. The typed
 * invoke ignores its mask argument and always passes spreadBits(1).
 */
package app.chat;

import androidx.compose.ui.Modifier;

import app.util.CodecLogUtils;
import androidx.compose.runtime.Composer;
import fr.syvator.app.domain.entities.chat.ChatMessage;
import fr.syvator.app.ui.chat.ChatMessageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ChatMessageBubbleLambda implements Function2 {
    public final ChatMessage message;
    public final Modifier modifier;
    /**
     * onSelect, onLongPress, onReact, onRetry and onOpen are forwarded unchanged, in this order,
     * to ChatMessageText.
     */
    public final Function1 onSelect;
    public final Function1 onLongPress;
    public final Function1 onReact;
    public final Function1 onRetry;
    public final Function1 onOpen;

    public ChatMessageBubbleLambda(ChatMessage message, Modifier modifier, Function1 onSelect, Function1 onLongPress, Function1 onReact, Function1 onRetry, Function1 onOpen, int changed) {
        this.message = message;
        this.modifier = modifier;
        this.onSelect = onSelect;
        this.onLongPress = onLongPress;
        this.onReact = onReact;
        this.onRetry = onRetry;
        this.onOpen = onOpen;
    }

    @NotNull
    public Object invoke(@NotNull Object composer, @NotNull Object changed) {
        // Most lambdas here cast to app.util2.Composer, but this one casts to
        // androidx.compose.runtime.Composer, so the caller must supply that type.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        ChatMessageKt.ChatMessageText(
            message,
            modifier,
            onSelect,
            onLongPress,
            onReact,
            onRetry,
            onOpen,
            composer,
            CodecLogUtils.spreadBits(1)
        );
    }
}
