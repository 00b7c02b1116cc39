/*
 * Replays ChatMessageKt.PinIndicator with the stored io.g_2 value, IMessage.Pin and modifier. The
 * first invoke argument goes through as c1.k_2, the second is ignored, and qk.f0_2.a is returned.
 */
package app.chat;

import fr.syvator.app.domain.entities.IMessage;
import fr.syvator.app.ui.chat.ChatMessageKt;
import app.util.CodecLogUtils;

public final class PinContent implements el.p_2 {
    public final IMessage.Pin pin;
    public final androidx.compose.ui.d_2 modifier;
    public final io.g_2 viewModel;

    public PinContent(io.g_2 chatViewModel, IMessage.Pin pin, androidx.compose.ui.d_2 modifier, int i) {
        this.viewModel = chatViewModel;
        this.pin = pin;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Built from the constant 1, so the value is identical on every call.
        int changedFlags = CodecLogUtils.spreadBits(1);
        ChatMessageKt.PinIndicator(this.viewModel, this.pin, this.modifier, (c1.k_2) obj, changedFlags);
        return qk.f0_2.a;
    }
}
