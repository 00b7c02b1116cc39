/*
 * Captures a click callback and a Modifier, and each time invoke runs with a Composer it calls
 * IconActionButton with them and returns Unit.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.util.CodecLogUtils;
import fr.syvator.app.ui.chat.ChatInputKt2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChatHeaderLambda implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;

    public ChatHeaderLambda(Function0 onClick, Modifier modifier, int mask) {
        this.onClick = onClick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        int changed = CodecLogUtils.spreadBits(1);
        Function0 onClick = this.onClick;
        // IconActionButton takes the changed flags first and the click callback last, which
        // differs from the field order, and spreadBits(1) supplies those flags whatever
        // changedValue holds.
        ChatInputKt2.IconActionButton(changed, modifier, composer, onClick);
        return Unit.INSTANCE;
    }
}
