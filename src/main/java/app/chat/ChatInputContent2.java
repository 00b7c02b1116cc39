package app.chat;

import fr.syvator.app.AccountConfigurationEntry;
import fr.syvator.app.domain.entities.chat.ChatMessage;
import fr.syvator.app.ui.chat.ChatInputKt;
import m0.ChatController;
import app.util.CodecLogUtils;
import ui.layout.EventSink;

/**
 * Captures all ChatInput arguments and three flag words so the input bar can be redrawn from
 * invoke. Only obj is used, cast to androidx.compose.runtime.Composer.
 */
public final class ChatInputContent2 implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 onSticker;
    public final kotlin.jvm.functions.Function0 onPhoto;
    public final d0.PagerHolder focusState;
    public final kotlin.jvm.functions.Function0 onSearch;
    public final kotlin.jvm.functions.Function1 onEmoji;
    public final kotlin.jvm.functions.Function1 onClose;
    public final kotlin.jvm.functions.Function0 onMenu;
    public final ChatController viewModel;
    public final kotlin.jvm.functions.Function1 onGif;
    public final BoolState keyboard;
    public final kotlin.jvm.functions.Function1 onCamera;
    public final kotlin.jvm.functions.Function1 onAttach;
    public final kotlin.jvm.functions.Function1 onLocation;
    public final AccountConfigurationEntry.ChatInputStyle inputStyle;
    public final ChatMessage replyMessage;
    public final yn.ImmutableFallbackList inputAttributes;
    public final kotlin.jvm.functions.Function1 onVoice;
    public final boolean enabled;
    public final yn.ConstantFilter onFocus;
    public final yn.ConstantFilter onSend;
    public final yn.ConstantFilter onChange;
    public final EventSink bottomSheet;
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;

    /**
     * Field names do not follow the parameter names. The first ConstantFilter becomes onChange,
     * and the second and third become onFocus and onSend.
     */
    public ChatInputContent2(ChatController chatController, AccountConfigurationEntry.ChatInputStyle chatInputStyle, yn.ConstantFilter constantFilter, yn.ImmutableFallbackList immutableFallbackList, boolean z, ChatMessage chatMessage, yn.ConstantFilter constantFilter2, yn.ConstantFilter constantFilter3, d0.PagerHolder pagerHolder, BoolState boolState, EventSink eventSink, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function0 function04, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function1 function13, kotlin.jvm.functions.Function1 function14, kotlin.jvm.functions.Function0 function02, kotlin.jvm.functions.Function1 function15, kotlin.jvm.functions.Function1 function16, kotlin.jvm.functions.Function1 function17, kotlin.jvm.functions.Function0 function03, int i, int i2, int i3) {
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
        // Only the first flag word gets its low bit forced on; the second and third are spread
        // unchanged.
        int changedFlags = CodecLogUtils.spreadBits(this.changedFlags | 1);
        int changedFlags2 = CodecLogUtils.spreadBits(this.changedFlags2);
        int changedFlags3 = CodecLogUtils.spreadBits(this.changedFlags3);
        // The order must match ChatInput exactly. There are three yn.ConstantFilter values and
        // many kotlin.jvm.functions.Function1 and kotlin.jvm.functions.Function0 callbacks, so swapping two of a kind compiles but wires the wrong
        // handler.
        ChatInputKt.ChatInput(this.viewModel, this.inputStyle, this.onChange, this.inputAttributes, this.enabled, this.replyMessage, this.onFocus, this.onSend, this.focusState, this.keyboard, this.bottomSheet, this.onAttach, this.onEmoji, this.onMenu, this.onPhoto, this.onCamera, this.onVoice, this.onSticker, this.onLocation, this.onGif, this.onClose, this.onSearch, (androidx.compose.runtime.Composer) obj, changedFlags, changedFlags2, changedFlags3);
        return kotlin.Unit.INSTANCE;
    }
}
