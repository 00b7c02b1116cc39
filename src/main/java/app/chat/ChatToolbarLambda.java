/*
 * Content lambda that draws ChatMessageKt.LabelBadge from a captured title, elevation float and
 * modifier. The untyped invoke first casts and unboxes Compose's arguments.
 */
package app.chat;

import androidx.compose.ui.Modifier;

import app.util.CodecLogUtils;
import app.util2.Composer;
import fr.syvator.app.ui.chat.ChatMessageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ChatToolbarLambda implements Function2 {
    public final String title;

    public final float elevation;

    public final Modifier modifier;

    public ChatToolbarLambda(String title, float elevation, Modifier modifier, int changed) {
        this.title = title;
        this.elevation = elevation;
        this.modifier = modifier;
    }

    @NotNull
    public Object invoke(@NotNull Object composer, @NotNull Object changed) {
        // A composer that is not an app.util2.Composer throws ClassCastException.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // The incoming mask is ignored, and spreadBits(1) is passed whatever the caller supplies.
        ChatMessageKt.LabelBadge(title, elevation, modifier, composer, CodecLogUtils.spreadBits(1));
    }
}
