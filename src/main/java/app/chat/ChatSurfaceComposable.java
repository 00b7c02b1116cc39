/*
 * Records every argument of the chat bubble surface composable, including two flag words, and
 * replays them when Compose calls it. This lets the surface be drawn again with the same settings.
 */
package app.chat;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import app.util.CodecLogUtils;
import fr.syvator.app.ui.chat.ChatMessageKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChatSurfaceComposable implements Function2 {
    public final /* synthetic */ long background;
    public final /* synthetic */ BorderStroke border;
    /**
     * This is ORed with 1 and spread before it is passed on, so it always has its low bit set.
     */
    public final /* synthetic */ int changedFlags;
    public final /* synthetic */ long contentColor;
    /**
     * This is passed to the surface as it is, after the spread flags, as its last argument.
     */
    public final /* synthetic */ int defaultFlags;
    public final /* synthetic */ float elevation;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ Shape shape;
    public final /* synthetic */ Function2 style;
    public final /* synthetic */ boolean visible;

    public ChatSurfaceComposable(Modifier modifier, long j, long j2, float f, boolean z, Shape shape, BorderStroke borderStroke, Function2 composeContentFn, int i, int i2) {
        this.modifier = modifier;
        this.background = j;
        this.contentColor = j2;
        this.elevation = f;
        this.visible = z;
        this.shape = shape;
        this.border = borderStroke;
        this.style = composeContentFn;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        Modifier modifier = this.modifier;
        long j = this.background;
        long j2 = this.contentColor;
        float f = this.elevation;
        boolean z = this.visible;
        Function2 composeContentFn = this.style;
        // The arguments go in this order: modifier, background color, content color, elevation,
        // visible, shape, border, content. The two long values are passed on as they are, with no
        // conversion.
        ChatMessageKt.ChatBubbleSurface(modifier, j, j2, f, z, this.shape, this.border, composeContentFn, composer, CodecLogUtils.spreadBits(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
