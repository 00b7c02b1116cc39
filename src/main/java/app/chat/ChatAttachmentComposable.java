/*
 * Holds an image attachment's uri, two callbacks and a modifier, and replays them into the image
 * attachment preview composable when Compose calls it with a composer.
 */
package app.chat;

import android.net.Uri;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.util.CodecLogUtils;
import fr.syvator.app.ui.chat.ChatInputKt2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChatAttachmentComposable implements Function2 {
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ Function0 onDismiss;
    public final /* synthetic */ Function0 onOpen;
    public final /* synthetic */ Uri uri;

    /**
     * The first Function0 argument is stored as onDismiss and the second as onOpen. Keep that
     * order when calling.
     */
    public /* synthetic */ ChatAttachmentComposable(Uri uri, Function0 function0, Function0 function02, Modifier modifier, int i) {
        this.modifier = modifier;
        this.onDismiss = function0;
        this.onOpen = function02;
        this.uri = uri;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        Modifier modifier = this.modifier;
        Function0 function0 = this.onDismiss;
        Function0 function02 = this.onOpen;
        // Passes uri, onDismiss, onOpen and modifier in that order. The flags come from
        // spreadBits(1), not from the integer Compose supplied.
        ChatInputKt2.ImageAttachmentPreview(this.uri, function0, function02, modifier, composer, CodecLogUtils.spreadBits(1));
        return Unit.INSTANCE;
    }
}
