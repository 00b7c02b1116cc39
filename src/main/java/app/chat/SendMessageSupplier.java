package app.chat;

import app.coroutines.CoroutineContext;
import app.coroutines.CoroutineLauncher;
import app.pager.PagerHolder;
import fr.syvator.app.AccountConfigurationEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Launches InputStyleChangeCoroutine in the captured scope each time it is invoked.
 */
public final class SendMessageSupplier implements Function0 {
    public final CoroutineContext scope;
    
    public final Function1 onSend;
    
    public final AccountConfigurationEntry.ChatInputStyle style;
    
    public final PagerHolder state;

    public SendMessageSupplier(CoroutineContext scope,
                                Function1 onSend,
                                AccountConfigurationEntry.ChatInputStyle style,
                                PagerHolder state) {
        this.scope = scope;
        this.onSend = onSend;
        this.style = style;
        this.state = state;
    }

    @NotNull
    public Object invoke() {
        // A new coroutine starts on every call; earlier ones are not cancelled here.
        InputStyleChangeCoroutine coroutine = new InputStyleChangeCoroutine(onSend, style, state, null);
        CoroutineLauncher.launch(scope, null, coroutine, 3);
        return Unit.INSTANCE;
    }
}
