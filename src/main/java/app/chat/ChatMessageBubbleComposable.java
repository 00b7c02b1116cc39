/*
 * Bundles a message, its extra data, a style object, ownership, a reply target and four callbacks,
 * and draws the message's extra content composable with them when Compose calls it.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.util.CodecLogUtils;
import fr.syvator.app.domain.entities.IMessage;
import fr.syvator.app.domain.entities.chat.ChatMessage;
import fr.syvator.app.ui.chat.ChatMessageKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatMessageBubbleComposable implements Function2 {
    public final /* synthetic */ ChatMessage message;
    public final /* synthetic */ AudioRecordStateCache style;
    public final /* synthetic */ IMessage.ExtraData extra;
    public final /* synthetic */ ChatMessage replyMessage;
    public final /* synthetic */ boolean isMine;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ Function0 onReply;
    public final /* synthetic */ Function0 onCopy;
    public final /* synthetic */ Function1 onDelete;
    public final /* synthetic */ Function1 onRetry;

    /**
     * The order of the parameters sets the meaning. The first ChatMessage is the message and the
     * second is the reply message. The two Function0 values are onReply, then onCopy. The two
     * Function1 values are onDelete, then onRetry.
     */
    public /* synthetic */ ChatMessageBubbleComposable(ChatMessage chatMessage, IMessage.ExtraData extraData, AudioRecordStateCache audioRecordStateCache, boolean z, Modifier modifier, ChatMessage chatMessage2, Function0 function0, Function0 function02, Function1 function1, Function1 function12, int i) {
        this.message = chatMessage;
        this.extra = extraData;
        this.style = audioRecordStateCache;
        this.isMine = z;
        this.modifier = modifier;
        this.replyMessage = chatMessage2;
        this.onReply = function0;
        this.onCopy = function02;
        this.onDelete = function1;
        this.onRetry = function12;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Passes all ten captured values in the order the constructor took them. The flags come
        // from spreadBits(1).
        ChatMessageKt.ExtraContent(this.message, this.extra, this.style, this.isMine, this.modifier, this.replyMessage, this.onReply, this.onCopy, this.onDelete, this.onRetry, composer, CodecLogUtils.spreadBits(1));
        return Unit.INSTANCE;
    }
}
