/*
 * Builds the click action for an audio message. When the extra data has a download URL, it turns
 * the current progress fraction into a position in milliseconds and sends a SetPosition command
 * through onAction. It then toggles playback, sending Pause if the record reports playing and Play
 * otherwise. Nothing is sent when the URL is null, and the call always returns Unit.
 */
package app.chat;

import androidx.annotation.NonNull;

import androidx.compose.runtime.MutableFloatState;
import fr.syvator.app.domain.entities.IMessage;
import fr.syvator.app.ui.chat.PlayerCommand;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Positionne la lecture selon la progression courante, puis met en pause
 * si l'enregistrement est en cours de lecture, sinon lance la lecture.
 */
public final class AudioPlaybackActionSupplier implements Function0 {
    public final IMessage.ExtraData extra;
    public final IMessage.AudioRecordData audio;
    public final Function1 onAction;
    public final MutableFloatState progressState;

    public AudioPlaybackActionSupplier(IMessage.ExtraData extra, IMessage.AudioRecordData audio, Function1 onAction, MutableFloatState progressState) {
        this.extra = extra;
        this.audio = audio;
        this.onAction = onAction;
        this.progressState = progressState;
    }

    @NonNull
    @Override
    public Object invoke() {
        String downloadUrl = extra.getDownloadUrl();
        if (downloadUrl != null) {
            // The position is duration times progress, computed in BigDecimal and truncated by
            // longValue. For example, 120000 ms at progress 0.25 gives 30000. Going through
            // String.valueOf makes 0.1f count as 0.1 rather than its binary expansion. Without
            // audio data the position is 0.
            long positionMs = audio != null
                ? new BigDecimal(audio.getDurationMillis())
                    .multiply(new BigDecimal(String.valueOf(progressState.getValue())))
                    .longValue()
                : 0L;

            // The seek is sent before the Play or Pause command, so the receiver gets the position
            // first.
            onAction.invoke(new PlayerCommand.SetPosition(downloadUrl, positionMs));

            // A null audio counts as not playing, so the else branch starts playback.
            if (audio != null && audio.isPlaying()) {
                onAction.invoke(new PlayerCommand.Pause(downloadUrl));
            } else {
                onAction.invoke(new PlayerCommand.Play(downloadUrl));
            }
        }
        return Unit.INSTANCE;
    }
}
