/*
 * Holds a label, a date-time, a list of items, a click callback and a modifier, and replays them
 * into the message date card composable when Compose calls it.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.util.CodecLogUtils;
import java.time.LocalDateTime;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChatDateSeparatorComposable implements Function2 {
    public final /* synthetic */ LocalDateTime dateTime;
    public final /* synthetic */ String label;
    public final /* synthetic */ List items;
    public final /* synthetic */ Function0 onClick;
    public final /* synthetic */ Modifier modifier;

    /**
     * The label comes first here, but the card takes it first too: label, date-time, items,
     * onClick, modifier.
     */
    public /* synthetic */ ChatDateSeparatorComposable(String str, LocalDateTime localDateTime, List list, Function0 function0, Modifier modifier, int i) {
        this.label = str;
        this.dateTime = localDateTime;
        this.items = list;
        this.onClick = function0;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        String str = this.label;
        Function0 function0 = this.onClick;
        Modifier modifier = this.modifier;
        // Unlike most of these holders, this one passes the flags from spreadBits(24577), not
        // spreadBits(1). The integer from Compose is ignored.
        ChatComponentsKt.MessageDateCard(str, this.dateTime, this.items, function0, modifier, composer, CodecLogUtils.spreadBits(24577));
        return Unit.INSTANCE;
    }
}
