/*
 * Compose content lambda that renders MessageActionCard with the five values captured at
 * construction. Compose calls the generic two-argument invoke, which unboxes its arguments and
 * forwards them to the typed invoke. The typed invoke ignores the incoming mask and passes a fixed
 * constant through CodecLogUtils.spreadBits.
 */
package app.chat;

import androidx.compose.ui.Modifier;

import app.compose.ComposeContentFn;
import app.layout.ChatState;
import app.layout.ScrollState;
import app.util.CodecLogUtils;
import app.util2.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ChatContentLambda implements Function2 {
    public final Function0 provider;
    public final Modifier modifier;
    public final ChatState state;
    public final ScrollState scrollState;
    public final ComposeContentFn callbacks;

    public ChatContentLambda(Function0 provider, Modifier modifier, ChatState state, ScrollState scrollState, ComposeContentFn callbacks, int changed) {
        this.provider = provider;
        this.modifier = modifier;
        this.state = state;
        this.scrollState = scrollState;
        this.callbacks = callbacks;
    }

    @NotNull
    public Object invoke(@NotNull Object composer, @NotNull Object changed) {
        // composer must be an app.util2.Composer and changed must be a Number, or the cast throws
        // ClassCastException.
        this.invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // provider, modifier, state, scrollState and callbacks are passed in constructor order,
        // then the composer.
        ChatComponentsKt.MessageActionCard(this.provider, this.modifier, this.state, this.scrollState, this.callbacks, composer, CodecLogUtils.spreadBits(24577));
    }
}
