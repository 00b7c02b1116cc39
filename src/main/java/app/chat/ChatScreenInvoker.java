package app.chat;

import fr.syvator.app.domain.entities.chat.ChatMessages;
import fr.syvator.app.domain.entities.message.TargetMessage;
import fr.syvator.app.ui.chat.ChatMessageCallbacks;
import fr.syvator.app.ui.chat.ChatScreenKt;
import fr.syvator.app.ui.chat.ChatViewModel;
import app.ui2.PlSnackbarEvent;
import app.util.CodecLogUtils;

/**
 * Holds every ChatScreen argument so the call can be replayed later. Only the first invoke
 * argument is used, cast to androidx.compose.runtime.Composer, and obj2 is ignored.
 */
public final class ChatScreenInvoker implements kotlin.jvm.functions.Function2 {
    public final PlSnackbarEvent scope;
    public final ChatMessages messages;
    public final TargetMessage targetMessage;
    public final androidx.compose.runtime.MutableState scrollState;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final ChatScreenActions sendAction;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final d0.PagerHolder focusState;
    public final androidx.compose.ui.Modifier modifier;
    public final ChatMessageCallbacks chatStyle;
    public final ChatViewModel.InputNotice inputState;
    public final int changedFlags;
    public final int defaultFlags;

    public ChatScreenInvoker(ChatMessages chatMessages, ChatScreenActions chatScreenActions, TargetMessage targetMessage, ChatViewModel.InputNotice inputNotice, boolean z, ChatMessageCallbacks chatMessageCallbacks, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 function02, androidx.compose.runtime.MutableState mutableState, PlSnackbarEvent plSnackbarEvent, androidx.compose.ui.Modifier modifier, d0.PagerHolder pagerHolder, int i, int i2) {
        this.messages = chatMessages;
        this.sendAction = chatScreenActions;
        this.targetMessage = targetMessage;
        this.inputState = inputNotice;
        this.enabled = z;
        this.chatStyle = chatMessageCallbacks;
        this.onSelect = function1;
        this.onDismiss = function02;
        this.scrollState = mutableState;
        this.scope = plSnackbarEvent;
        this.modifier = modifier;
        this.focusState = pagerHolder;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // changedFlags gets its low bit forced on before spreading; defaultFlags is spread as is.
        int changedFlags = CodecLogUtils.spreadBits(this.changedFlags | 1);
        int defaultFlags = CodecLogUtils.spreadBits(this.defaultFlags);
        // Keep this order matched to ChatScreen's parameters, since swapping two arguments of the
        // same type still compiles.
        ChatScreenKt.ChatScreen(this.messages, this.sendAction, this.targetMessage, this.inputState, this.enabled, this.chatStyle, this.onSelect, this.onDismiss, this.scrollState, this.scope, this.modifier, this.focusState, (androidx.compose.runtime.Composer) obj, changedFlags, defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}
