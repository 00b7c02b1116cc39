/*
 * Captures the arguments of ChatScreenKt.ChatScreen plus two flag words and replays that call on
 * invoke, with the first invoke argument cast to c1.k_2. The second invoke argument is ignored and
 * qk.f0_2.a is returned. Fields are passed in constructor order, not in their declaration order.
 */
package app.chat;

import fr.syvator.app.domain.entities.chat.ChatMessages;
import fr.syvator.app.domain.entities.message.TargetMessage;
import fr.syvator.app.ui.chat.ChatMessageCallbacks;
import fr.syvator.app.ui.chat.ChatScreenKt;
import fr.syvator.app.ui.chat.ChatViewModel3;
import app.ui2.PlSnackbarEvent;
import app.util.CodecLogUtils;

public final class ChatScreenInvoker implements el.p_2 {
    /**
     * scope holds the PlSnackbarEvent given tenth, and ChatScreen receives it in that same tenth
     * position.
     */
    public final PlSnackbarEvent scope;
    public final ChatMessages messages;
    public final TargetMessage targetMessage;
    public final c1.p1_2 scrollState;
    public final boolean enabled;
    public final el.l_2 onSelect;
    /**
     * sendAction holds the ChatScreenActions value given second, and chatStyle holds the
     * ChatMessageCallbacks value given sixth.
     */
    public final ChatScreenActions sendAction;
    public final el.a_2 onDismiss;
    public final d0.PagerHolder focusState;
    public final androidx.compose.ui.d_2 modifier;
    public final ChatMessageCallbacks chatStyle;
    public final ChatViewModel3.InputNotice inputState;
    public final int changedFlags;
    public final int defaultFlags;

    public ChatScreenInvoker(ChatMessages chatMessages, ChatScreenActions chatScreenActions, TargetMessage targetMessage, ChatViewModel3.InputNotice inputNotice, boolean z, ChatMessageCallbacks chatMessageCallbacks, el.l_2 function1, el.a_2 function02, c1.p1_2 mutableState, PlSnackbarEvent plSnackbarEvent, androidx.compose.ui.d_2 modifier, d0.PagerHolder pagerHolder, int i, int i2) {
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
        // Only changedFlags gets bit 0 forced on. A changedFlags of 0 enters spreadBits as 1,
        // while a defaultFlags of 0 stays 0.
        int changedFlags = CodecLogUtils.spreadBits(this.changedFlags | 1);
        int defaultFlags = CodecLogUtils.spreadBits(this.defaultFlags);
        ChatScreenKt.ChatScreen(this.messages, this.sendAction, this.targetMessage, this.inputState, this.enabled, this.chatStyle, this.onSelect, this.onDismiss, this.scrollState, this.scope, this.modifier, this.focusState, (c1.k_2) obj, changedFlags, defaultFlags);
        return qk.f0_2.a;
    }
}
