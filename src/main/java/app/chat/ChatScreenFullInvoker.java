/*
 * Captures the full argument list of ChatScreenKt2.ChatContent plus two flag words, and replays
 * the call on invoke with the first invoke argument cast to c1.k_2; the second is ignored. invoke
 * copies each field into a local, then calls ChatContent in constructor order. The four leading
 * values come first, then onA through onM, with onN last. Any change to ChatContent's parameters
 * must be matched in the constructor, the fields and this call.
 */
package app.chat;

import fr.syvator.app.ui.chat.ChatViewModel3;
import fr.syvator.app.ui.chat.ChatScreenKt2;
import app.util.CodecLogUtils;

public final class ChatScreenFullInvoker implements el.p_2 {
    public final d0.PagerHolder focusState;
    public final el.l_2 onJ;
    public final el.l_2 onH;
    /**
     * Named callbacks, but it holds the BoolState passed fourth, and ChatContent receives it in
     * that fourth position.
     */
    public final BoolState callbacks;
    public final el.l_2 onL;
    public final el.l_2 onE;
    public final el.l_2 onG;
    public final el.l_2 onN;
    public final el.l_2 onA;
    public final el.l_2 onC;
    public final el.l_2 onB;
    public final el.l_2 onF;
    public final ChatViewModel3 chatViewModel;
    public final el.l_2 onD;
    public final androidx.compose.ui.d_2 modifier;
    /**
     * onI, onK and onM are el.a_2 while every other on-prefixed field is el.l_2. Swapping two
     * fields of the same type still compiles but hands ChatContent the wrong callback.
     */
    public final el.a_2 onI;
    public final el.a_2 onK;
    public final el.a_2 onM;
    public final int changedFlags;
    public final int changedFlags2;

    public ChatScreenFullInvoker(ChatViewModel3 chatViewModel3, androidx.compose.ui.d_2 modifier, d0.PagerHolder pagerHolder, BoolState boolState, el.l_2 function1, el.l_2 function12, el.l_2 function13, el.l_2 function14, el.l_2 function15, el.l_2 function16, el.l_2 function17, el.l_2 function18, el.a_2 function0, el.l_2 function19, el.a_2 function02, el.l_2 function110, el.a_2 function03, el.l_2 function111, int i, int i2) {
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
        // changedFlags is spread with its low bit forced on; changedFlags2 is spread as well
        // before it goes to ChatContent.
        int spreadBits = CodecLogUtils.spreadBits(this.changedFlags | 1);
        // onN is read first, into a local named function1, yet it is the last callback argument of
        // the call; the local names do not follow the field order.
        el.l_2 function1 = this.onN;
        ChatViewModel3 chatViewModel3 = this.chatViewModel;
        androidx.compose.ui.d_2 modifier = this.modifier;
        d0.PagerHolder pagerHolder = this.focusState;
        BoolState boolState = this.callbacks;
        el.l_2 function12 = this.onA;
        el.l_2 function13 = this.onB;
        el.l_2 function14 = this.onC;
        el.l_2 function15 = this.onD;
        el.l_2 function16 = this.onE;
        el.l_2 function17 = this.onF;
        el.l_2 function18 = this.onG;
        el.l_2 function19 = this.onH;
        el.a_2 function0 = this.onI;
        el.l_2 function110 = this.onJ;
        el.a_2 function02 = this.onK;
        el.l_2 function111 = this.onL;
        el.a_2 function03 = this.onM;
        // For example, a changedFlags of 4 enters spreadBits as 5, but a changedFlags2 of 4 enters
        // as 4.
        int i = CodecLogUtils.spreadBits(this.changedFlags2);
        ChatScreenKt2.ChatContent(chatViewModel3, modifier, pagerHolder, boolState, function12, function13, function14, function15, function16, function17, function18, function19, function0, function110, function02, function111, function03, function1, (c1.k_2) obj, spreadBits, i);
        return qk.f0_2.a;
    }
}
