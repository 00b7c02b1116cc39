/*
 * Action that, when the extra data has a download URL, computes a position in milliseconds from
 * the audio duration and the fraction held in durationState. It sends that position as a
 * SetPosition command through onProgress. Afterwards it resets playbackState to 0 whether or not a
 * URL was present, and it returns Unit.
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
 * Envoie au lecteur la position correspondant à la progression courante,
 * puis remet la progression à zéro.
 */
public final class AudioPlaybackCompletionSupplier implements Function0 {
    public final IMessage.ExtraData extra;
    public final IMessage.AudioRecordData audio;
    public final Function1 onProgress;
    public final MutableFloatState durationState;
    public final MutableFloatState playbackState;

    public AudioPlaybackCompletionSupplier(IMessage.ExtraData extra, IMessage.AudioRecordData audio, Function1 onProgress, MutableFloatState durationState, MutableFloatState playbackState) {
        this.extra = extra;
        this.audio = audio;
        this.onProgress = onProgress;
        this.durationState = durationState;
        this.playbackState = playbackState;
    }

    @NonNull
    @Override
    public Object invoke() {
        String downloadUrl = extra.getDownloadUrl();
        if (downloadUrl != null) {
            // Uses the same BigDecimal product as the play action. For example, duration 60000 ms
            // and fraction 0.5 give 30000 ms. Missing audio data gives 0.
            long positionMs = audio != null
                ? new BigDecimal(audio.getDurationMillis())
                    .multiply(new BigDecimal(String.valueOf(durationState.getValue())))
                    .longValue()
                : 0L;

            onProgress.invoke(new PlayerCommand.SetPosition(downloadUrl, positionMs));
        }
        // This sits outside the URL check, so progress is cleared even when no command was sent.
        playbackState.setValue(0.0f);
        return Unit.INSTANCE;
    }
}
