/*
 * Stores every argument of the styled chat text field composable and replays them when Compose
 * calls it with a composer. That lets a fixed set of input settings be passed around as one
 * Function2.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.util.CodecLogUtils;
import app.util.LifecycleOwnerHolder;
import fr.syvator.app.AccountConfigurationEntry;
import fr.syvator.app.ui.chat.ChatInputKt2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatInputComposable implements Function2 {
    public final /* synthetic */ LifecycleOwnerHolder fieldState;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ Function1 onSend;
    public final /* synthetic */ boolean readOnly;
    public final /* synthetic */ int maxLines;
    public final /* synthetic */ AccountConfigurationEntry.ChatInputStyle style;
    public final /* synthetic */ ChatController state;
    public final /* synthetic */ boolean enabled;

    /**
     * Both booleans arrive in this order: the first becomes enabled and the second readOnly. The
     * first int is the maximum line count.
     */
    public /* synthetic */ ChatInputComposable(ChatController chatController, AccountConfigurationEntry.ChatInputStyle chatInputStyle, boolean z, LifecycleOwnerHolder lifecycleOwnerHolder, Modifier modifier, boolean z2, int i, Function1 function1, int i2) {
        this.state = chatController;
        this.style = chatInputStyle;
        this.enabled = z;
        this.fieldState = lifecycleOwnerHolder;
        this.modifier = modifier;
        this.readOnly = z2;
        this.maxLines = i;
        this.onSend = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The arguments follow the field order of the target composable: controller, style,
        // enabled, holder, modifier, readOnly, maxLines, onSend. The flags come from
        // spreadBits(3073).
        ChatInputKt2.StyledChatTextField(this.state, this.style, this.enabled, this.fieldState, this.modifier, this.readOnly, this.maxLines, this.onSend, composer, CodecLogUtils.spreadBits(3073));
        return Unit.INSTANCE;
    }
}
