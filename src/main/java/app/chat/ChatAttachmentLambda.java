/*
 * Holds the chat state and both callbacks of one AttachmentPreview call, and makes that call
 * unchanged each time invoke runs with a Composer, returning Unit.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import app.util.CodecLogUtils;
import fr.syvator.app.ui.chat.ChatInputKt2;
import fr.syvator.app.ui.chat.ChatViewModel3;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChatAttachmentLambda implements Function2 {
    public final ChatViewModel3.FileToUpload chatState;
    public final Function0 onFirst;
    public final Function0 onSecond;

    public ChatAttachmentLambda(ChatViewModel3.FileToUpload chatState, Function0 onFirst, Function0 onSecond, int mask) {
        this.chatState = chatState;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        // The changed value always comes from spreadBits(1), and changedValue only passes through
        // the cast and getClass, so a null or non-Integer argument throws.
        int changed = CodecLogUtils.spreadBits(1);
        ChatInputKt2.AttachmentPreview(chatState, onFirst, onSecond, composer, changed);
        return Unit.INSTANCE;
    }
}
