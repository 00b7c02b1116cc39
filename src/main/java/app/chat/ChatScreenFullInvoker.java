package app.chat;

import fr.syvator.app.ui.chat.ChatViewModel;
import fr.syvator.app.ui.chat.ChatScreenKt2;
import app.util.CodecLogUtils;

/**
 * Captures every ChatContent argument. The field letters A to N follow constructor order, and
 * invoke passes them in that order with onN last.
 */
public final class ChatScreenFullInvoker implements kotlin.jvm.functions.Function2 {
    public final d0.PagerHolder focusState;
    public final kotlin.jvm.functions.Function1 onJ;
    public final kotlin.jvm.functions.Function1 onH;
    public final BoolState callbacks;
    public final kotlin.jvm.functions.Function1 onL;
    public final kotlin.jvm.functions.Function1 onE;
    public final kotlin.jvm.functions.Function1 onG;
    public final kotlin.jvm.functions.Function1 onN;
    public final kotlin.jvm.functions.Function1 onA;
    public final kotlin.jvm.functions.Function1 onC;
    public final kotlin.jvm.functions.Function1 onB;
    public final kotlin.jvm.functions.Function1 onF;
    public final ChatViewModel chatViewModel;
    public final kotlin.jvm.functions.Function1 onD;
    public final androidx.compose.ui.Modifier modifier;
    public final kotlin.jvm.functions.Function0 onI;
    public final kotlin.jvm.functions.Function0 onK;
    public final kotlin.jvm.functions.Function0 onM;
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * Most callbacks are kotlin.jvm.functions.Function1 and three are kotlin.jvm.functions.Function0, interleaved, so a swap between two of the
     * same type still compiles.
     */
    public ChatScreenFullInvoker(ChatViewModel chatViewModel3, androidx.compose.ui.Modifier modifier, d0.PagerHolder pagerHolder, BoolState boolState, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function1 function13, kotlin.jvm.functions.Function1 function14, kotlin.jvm.functions.Function1 function15, kotlin.jvm.functions.Function1 function16, kotlin.jvm.functions.Function1 function17, kotlin.jvm.functions.Function1 function18, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function1 function19, kotlin.jvm.functions.Function0 function02, kotlin.jvm.functions.Function1 function110, kotlin.jvm.functions.Function0 function03, kotlin.jvm.functions.Function1 function111, int i, int i2) {
        this.chatViewModel = chatViewModel3;
        this.modifier = modifier;
        this.focusState = pagerHolder;
        this.callbacks = boolState;
        this.onA = function1;
        this.onB = function12;
        this.onC = function13;
        this.onD = function14;
        this.onE = function15;
        this.onF = function16;
        this.onG = function17;
        this.onH = function18;
        this.onI = function0;
        this.onJ = function19;
        this.onK = function02;
        this.onL = function110;
        this.onM = function03;
        this.onN = function111;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only changedFlags is spread with its low bit forced on; changedFlags2 goes to
        // ChatContent unchanged.
        int spreadBits = CodecLogUtils.spreadBits(this.changedFlags | 1);
        kotlin.jvm.functions.Function1 function1 = this.onN;
        ChatViewModel chatViewModel3 = this.chatViewModel;
        androidx.compose.ui.Modifier modifier = this.modifier;
        d0.PagerHolder pagerHolder = this.focusState;
        BoolState boolState = this.callbacks;
        kotlin.jvm.functions.Function1 function12 = this.onA;
        kotlin.jvm.functions.Function1 function13 = this.onB;
        kotlin.jvm.functions.Function1 function14 = this.onC;
        kotlin.jvm.functions.Function1 function15 = this.onD;
        kotlin.jvm.functions.Function1 function16 = this.onE;
        kotlin.jvm.functions.Function1 function17 = this.onF;
        kotlin.jvm.functions.Function1 function18 = this.onG;
        kotlin.jvm.functions.Function1 function19 = this.onH;
        kotlin.jvm.functions.Function0 function0 = this.onI;
        kotlin.jvm.functions.Function1 function110 = this.onJ;
        kotlin.jvm.functions.Function0 function02 = this.onK;
        kotlin.jvm.functions.Function1 function111 = this.onL;
        kotlin.jvm.functions.Function0 function03 = this.onM;
        int i = this.changedFlags2;
        // The argument order here must track ChatContent's parameter list exactly.
        ChatScreenKt2.ChatContent(chatViewModel3, modifier, pagerHolder, boolState, function12, function13, function14, function15, function16, function17, function18, function19, function0, function110, function02, function111, function03, function1, (androidx.compose.runtime.Composer) obj, spreadBits, i);
        return kotlin.Unit.INSTANCE;
    }
}
