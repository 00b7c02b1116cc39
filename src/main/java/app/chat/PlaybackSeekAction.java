/*
 * Deferred action that tests a packed position with onSeekable and reacts to the answer. When the
 * test returns true, it reads the current TextLayoutResult from playbackState. If a layout exists,
 * it maps the position to an index with PackedOffsetsKt.offsetAt and passes the index to
 * onPositionChanged. When the test returns false, it passes the message to onNoMatch. It always
 * returns Unit.
 */
package app.chat;

import app.geometry.PackedOffsetsKt;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.runtime.MutableState;
import fr.syvator.app.domain.entities.chat.ChatMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PlaybackSeekAction implements Function0 {
    public final Function1 onSeekable;
    public final long position;
    public final MutableState playbackState;
    public final Function1 onNoMatch;
    public final ChatMessage message;
    public final Function1 onPositionChanged;

    public PlaybackSeekAction(Function1 onSeekable, long position, MutableState playbackState, Function1 onNoMatch, ChatMessage message, Function1 onPositionChanged) {
        this.onSeekable = onSeekable;
        this.position = position;
        this.playbackState = playbackState;
        this.onNoMatch = onNoMatch;
        this.message = message;
        this.onPositionChanged = onPositionChanged;
    }

    public Object invoke() {
        long seekPosition = position;
        // The predicate takes a boxed offset, so the packed long is boxed first.
        Object seekGeometry = PackedOffsetsKt.boxOffset(seekPosition);

        // The result is cast to Boolean and unboxed, so a null result throws NullPointerException.
        if ((Boolean) onSeekable.invoke(seekGeometry)) {
            TextLayoutResult snapshot = (TextLayoutResult) playbackState.getValue();
            // With no layout yet nothing is reported, and onNoMatch is not called either.
            if (snapshot != null) {
                Integer index = PackedOffsetsKt.offsetAt(snapshot, seekPosition);
                onPositionChanged.invoke(index);
            }
        } else {
            onNoMatch.invoke(message);
        }
        return Unit.INSTANCE;
    }
}
