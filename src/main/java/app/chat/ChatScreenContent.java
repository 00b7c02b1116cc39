/*
 * Captures a pager view model, a chat id, a modifier and an action callback, and draws the colored
 * label chip composable with them when Compose calls it.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.form.pager.PagerViewModel;
import app.util.CodecLogUtils;
import fr.syvator.app.ui.chat.ChatInputKt2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatScreenContent implements Function2 {
    public final /* synthetic */ String chatId;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ Function1 onAction;
    public final /* synthetic */ PagerViewModel viewModel;

    public /* synthetic */ ChatScreenContent(PagerViewModel pagerViewModel, String str, Modifier modifier, Function1 function1, int i) {
        this.viewModel = pagerViewModel;
        this.chatId = str;
        this.modifier = modifier;
        this.onAction = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags are computed before the call from spreadBits(7). The integer passed in by
        // Compose plays no part in them.
        int spreadBits = CodecLogUtils.spreadBits(7);
        ChatInputKt2.ColoredLabelChip(this.viewModel, this.chatId, this.modifier, this.onAction, composer, spreadBits);
        return Unit.INSTANCE;
    }
}
