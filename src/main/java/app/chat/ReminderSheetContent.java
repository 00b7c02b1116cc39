/*
 * Captures an open flag, a confirm listener and a submit action, and draws the message actions
 * composable with them when Compose calls it.
 */
package app.chat;

import androidx.compose.runtime.Composer;

import app.util.CodecLogUtils;
import fr.syvator.app.ui.chat.ChatMessageReminderFragment.ConfirmReminderReference;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReminderSheetContent implements Function2 {
    public final /* synthetic */ boolean isOpen;
    public final /* synthetic */ ConfirmReminderReference listener;
    public final /* synthetic */ ValidateAndSubmitReminderAction state;

    public /* synthetic */ ReminderSheetContent(boolean z, ConfirmReminderReference confirmReminderReference, ValidateAndSubmitReminderAction validateAndSubmitReminderAction, int i) {
        this.isOpen = z;
        this.listener = confirmReminderReference;
        this.state = validateAndSubmitReminderAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        boolean z = this.isOpen;
        ConfirmReminderReference confirmReminderReference = this.listener;
        ValidateAndSubmitReminderAction validateAndSubmitReminderAction = this.state;
        // Passes isOpen, the listener and the state in their stored order. The flags come from
        // spreadBits(1).
        MessageModalKt.MessageActions(z, confirmReminderReference, validateAndSubmitReminderAction, composer, CodecLogUtils.spreadBits(1));
        return Unit.INSTANCE;
    }
}
