package app.chat;

import fr.syvator.app.domain.entities.IMessage;
import fr.syvator.app.ui.chat.ChatMessageKt;
import app.util.CodecLogUtils;

/**
 * Replays ChatMessageKt.PinIndicator for one pin with the stored view model and modifier, using
 * flags from spreadBits(1).
 */
public final class PinContent implements kotlin.jvm.functions.Function2 {
    public final IMessage.Pin pin;
    public final androidx.compose.ui.Modifier modifier;
    public final kotlinx.coroutines.flow.Flow viewModel;

    public PinContent(kotlinx.coroutines.flow.Flow chatViewModel, IMessage.Pin pin, androidx.compose.ui.Modifier modifier, int i) {
        this.viewModel = chatViewModel;
        this.pin = pin;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changedFlags = CodecLogUtils.spreadBits(1);
        ChatMessageKt.PinIndicator(this.viewModel, this.pin, this.modifier, (androidx.compose.runtime.Composer) obj, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
