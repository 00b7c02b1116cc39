/*
 * Click action that launches a coroutine in the given scope and returns Unit without waiting for
 * it. Each invoke builds a new InputStyleChangeCoroutine from onSend, the input style and the list
 * state and launches it, so repeated clicks start separate coroutines.
 */
package app.chat;

import androidx.compose.foundation.lazy.LazyListState;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import fr.syvator.app.AccountConfigurationEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class SendMessageSupplier implements Function0 {
    public final CoroutineScope scope;
    
    public final Function1 onSend;
    
    public final AccountConfigurationEntry.ChatInputStyle style;
    
    public final LazyListState state;

    public SendMessageSupplier(CoroutineScope scope,
                                Function1 onSend,
                                AccountConfigurationEntry.ChatInputStyle style,
                                LazyListState state) {
        this.scope = scope;
        this.onSend = onSend;
        this.style = style;
        this.state = state;
    }

    @NotNull
    public Object invoke() {
        // A new coroutine body is built per call, so launches share no state beyond the captured
        // references.
        InputStyleChangeCoroutine coroutine = new InputStyleChangeCoroutine(onSend, style, state);
        // EmptyCoroutineContext adds nothing to the scope's context, and CoroutineStart.DEFAULT
        // schedules the body at once. Cancelling the scope cancels the launched job.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
        return Unit.INSTANCE;
    }
}
