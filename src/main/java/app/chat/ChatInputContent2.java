/*
 * Captures the whole argument list of ChatInputKt.ChatInput plus three flag words, and replays
 * that call on invoke with the first invoke argument cast to c1.k_2; the second is ignored. The
 * constructor parameters, the fields and the call arguments follow one order, from viewModel
 * through onSearch. A change to ChatInput's signature therefore has to be mirrored in the
 * constructor, the fields and invoke together.
 */
package app.chat;

import fr.syvator.app.AccountConfigurationEntry;
import fr.syvator.app.domain.entities.chat.ChatMessage;
import fr.syvator.app.ui.chat.ChatInputKt;
import m0.ChatController;
import app.util.CodecLogUtils;
import ui.layout.EventSink;

public final class ChatInputContent2 implements el.p_2 {
    public final el.a_2 onSticker;
    public final el.a_2 onPhoto;
    public final d0.PagerHolder focusState;
    public final el.a_2 onSearch;
    public final el.l_2 onEmoji;
    public final el.l_2 onClose;
    public final el.a_2 onMenu;
    public final ChatController viewModel;
    public final el.l_2 onGif;
    public final BoolState keyboard;
    public final el.l_2 onCamera;
    public final el.l_2 onAttach;
    public final el.l_2 onLocation;
    public final AccountConfigurationEntry.ChatInputStyle inputStyle;
    public final ChatMessage replyMessage;
    public final yn.ImmutableFallbackList inputAttributes;
    public final el.l_2 onVoice;
    public final boolean enabled;
    /**
     * onChange, onFocus and onSend all share the yn.ConstantFilter type, so mixing two of them up
     * still compiles.
     */
    public final yn.ConstantFilter onFocus;
    public final yn.ConstantFilter onSend;
    public final yn.ConstantFilter onChange;
    public final EventSink bottomSheet;
    /**
     * The three flag words are stored exactly as given and only transformed inside invoke.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;

    /**
     * onMenu, onPhoto, onSticker and onSearch are el.a_2 while the other seven callbacks are
     * el.l_2, so a slip between two parameters of the same type goes unnoticed by the compiler.
     */
    public ChatInputContent2(ChatController chatController, AccountConfigurationEntry.ChatInputStyle chatInputStyle, yn.ConstantFilter constantFilter, yn.ImmutableFallbackList immutableFallbackList, boolean z, ChatMessage chatMessage, yn.ConstantFilter constantFilter2, yn.ConstantFilter constantFilter3, d0.PagerHolder pagerHolder, BoolState boolState, EventSink eventSink, el.l_2 function1, el.l_2 function12, el.a_2 function04, el.a_2 function0, el.l_2 function13, el.l_2 function14, el.a_2 function02, el.l_2 function15, el.l_2 function16, el.l_2 function17, el.a_2 function03, int i, int i2, int i3) {
        this.viewModel = chatController;
        this.inputStyle = chatInputStyle;
        this.onChange = constantFilter;
        this.inputAttributes = immutableFallbackList;
        this.enabled = z;
        this.replyMessage = chatMessage;
        this.onFocus = constantFilter2;
        this.onSend = constantFilter3;
        this.focusState = pagerHolder;
        this.keyboard = boolState;
        this.bottomSheet = eventSink;
        this.onAttach = function1;
        this.onEmoji = function12;
        this.onMenu = function04;
        this.onPhoto = function0;
        this.onCamera = function13;
        this.onVoice = function14;
        this.onSticker = function02;
        this.onLocation = function15;
        this.onGif = function16;
        this.onClose = function17;
        this.onSearch = function03;
        this.changedFlags = i;
        this.changedFlags2 = i2;
        this.changedFlags3 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the first word gets bit 0 forced on before spreading: a stored 6 enters spreadBits
        // as 7, whereas changedFlags2 and changedFlags3 enter unchanged.
        int changedFlags = CodecLogUtils.spreadBits(this.changedFlags | 1);
        int changedFlags2 = CodecLogUtils.spreadBits(this.changedFlags2);
        int changedFlags3 = CodecLogUtils.spreadBits(this.changedFlags3);
        ChatInputKt.ChatInput(this.viewModel, this.inputStyle, this.onChange, this.inputAttributes, this.enabled, this.replyMessage, this.onFocus, this.onSend, this.focusState, this.keyboard, this.bottomSheet, this.onAttach, this.onEmoji, this.onMenu, this.onPhoto, this.onCamera, this.onVoice, this.onSticker, this.onLocation, this.onGif, this.onClose, this.onSearch, (c1.k_2) obj, changedFlags, changedFlags2, changedFlags3);
        return qk.f0_2.a;
    }
}
