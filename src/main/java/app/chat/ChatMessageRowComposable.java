/*
 * Holds a long value, ownership, a modifier, a long-click callback and content, and draws the
 * clickable container composable with them, carrying the caller's changed flags forward.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.util.CodecLogUtils;
import fr.syvator.app.ui.chat.ChatInputKt2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChatMessageRowComposable implements Function2 {
    /**
     * This is kept from the constructor, unlike the ignored trailing int in most sibling holders,
     * and ORed with 1 before it is spread.
     */
    public final /* synthetic */ int changedFlags;
    public final /* synthetic */ boolean isMine;
    public final /* synthetic */ long LocaleNumberFormatter;
    public final /* synthetic */ Function0 onLongClick;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ ComposeContentFn textStyle;

    public /* synthetic */ ChatMessageRowComposable(long j, boolean z, Modifier modifier, Function0 function0, ComposeContentFn composeContentFn, int i) {
        this.LocaleNumberFormatter = j;
        this.isMine = z;
        this.modifier = modifier;
        this.onLongClick = function0;
        this.textStyle = composeContentFn;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // If changedFlags is 6, spreadBits receives 7, because the low bit is always set.
        ChatInputKt2.ClickableContainer(this.LocaleNumberFormatter, this.isMine, this.modifier, this.onLongClick, this.textStyle, composer, CodecLogUtils.spreadBits(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
