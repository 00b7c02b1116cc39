/*
 * Offset handler that receives a Compose Offset and subtracts the captured position from it with
 * PackedOffsetsKt.minusOffset. It wraps the result, together with the remaining callbacks, in a
 * PlaybackSeekAction. That action is not run here. It is handed to onSeek, which decides when to
 * invoke it.
 */
package app.chat;

import app.geometry.PackedOffsetsKt;
import androidx.compose.runtime.MutableState;
import fr.syvator.app.domain.entities.chat.ChatMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class PlaybackPositionLambda implements Function1 {
    public final long position;
    public final Function1 onSeek;
    public final Function1 onPlay;
    public final MutableState playbackState;
    public final Function1 onStop;
    public final ChatMessage message;
    public final Function1 onComplete;

    public PlaybackPositionLambda(long position, Function1 onSeek, Function1 onPlay, MutableState playbackState, Function1 onStop, ChatMessage message, Function1 onComplete) {
        this.position = position;
        this.onSeek = onSeek;
        this.onPlay = onPlay;
        this.playbackState = playbackState;
        this.onStop = onStop;
        this.message = message;
        this.onComplete = onComplete;
    }

    @NotNull
    public Object invoke(@NotNull Object value) {
        // Offset is an inline class, so its packed long is extracted and passed to the typed
        // invoke.
        this.invoke(((androidx.compose.ui.geometry.Offset) value).getPackedValue());
        return Unit.INSTANCE;
    }

    public final void invoke(long offset) {
        // Both operands and the result stay in packed long form, which is what PlaybackSeekAction
        // stores.
        long seekPosition = PackedOffsetsKt.minusOffset(offset, position);
        Object callback = new PlaybackSeekAction(onPlay, seekPosition, playbackState, onStop, message, onComplete);
        // onPlay becomes the action's seekable test, onStop its no-match handler and onComplete
        // its position callback.
        onSeek.invoke(callback);
    }
}
