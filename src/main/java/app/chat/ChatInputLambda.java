/*
 * Captures every argument of a ChatInput call so that it can be replayed as a Compose content
 * lambda. The untyped invoke casts the composer and unboxes the change mask, then calls the typed
 * invoke. The typed invoke calls ChatInputKt2.ChatInput with the captured controller, style, input
 * list, enabled flag, message, modifier, keyboard state, send and attach filters and callbacks.
 * The mask given at call time is ignored, and the one saved at construction is used instead.
 */
package app.chat;

import androidx.compose.ui.Modifier;

import app.collect.ConstantFilter;
import app.collect.ImmutableFallbackList;
import app.controller.ChatController;
import app.util.CodecLogUtils;
import app.util2.Composer;
import fr.syvator.app.AccountConfigurationEntry;
import fr.syvator.app.domain.entities.chat.ChatMessage;
import fr.syvator.app.ui.chat.ChatInputCallbacks;
import fr.syvator.app.ui.chat.ChatInputKt2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ChatInputLambda implements Function2 {
    public final ChatController layoutScope;
    public final AccountConfigurationEntry.ChatInputStyle style;
    public final ImmutableFallbackList inputState;
    public final boolean enabled;
    public final ChatMessage message;
    public final Modifier modifier;
    public final BoolState keyboard;
    public final ConstantFilter onSend;
    public final ConstantFilter onAttach;
    public final ChatInputCallbacks chatState;
    /**
     * Change mask captured from the creating call. invoke sets its lowest bit before spreadBits,
     * so 6 becomes 7 and 7 stays 7.
     */
    public final int changed;

    public ChatInputLambda(ChatController layoutScope, AccountConfigurationEntry.ChatInputStyle style, ImmutableFallbackList inputState, boolean enabled, ChatMessage message, Modifier modifier, BoolState keyboard, ConstantFilter onSend, ConstantFilter onAttach, ChatInputCallbacks chatState, int changed) {
        this.layoutScope = layoutScope;
        this.style = style;
        this.inputState = inputState;
        this.enabled = enabled;
        this.message = message;
        this.modifier = modifier;
        this.keyboard = keyboard;
        this.onSend = onSend;
        this.onAttach = onAttach;
        this.chatState = chatState;
        this.changed = changed;
    }

    @NotNull
    public Object invoke(@NotNull Object composer, @NotNull Object changed) {
        // A composer that is not an app.util2.Composer, or a changed value that is not a Number,
        // throws ClassCastException.
        this.invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // All ten captured values are passed in field order. Only the composer comes from the
        // current call.
        ChatInputKt2.ChatInput(layoutScope, style, inputState, enabled, message, modifier, keyboard, onSend, onAttach, chatState, composer, CodecLogUtils.spreadBits(this.changed | 1));
    }
}
