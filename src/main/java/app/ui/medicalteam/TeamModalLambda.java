/*
 * A two-argument callback that, given a Compose composer, draws the stored modal's content with
 * CodecLogUtils.spreadBits(1). The second argument must be a non-null Integer, because it is cast
 * and dereferenced.
 */
package app.ui.medicalteam;

import app.util.CodecLogUtils;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import fr.syvator.app.ui.directory.info.InfoPersonalTeamModal;

import kotlin.Unit;

public final class TeamModalLambda implements Function2 {
    public final InfoPersonalTeamModal modal;

    public TeamModalLambda(InfoPersonalTeamModal modal, int flags) {
        this.modal = modal;
    }

    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        this.modal.content(composer, CodecLogUtils.spreadBits(1));
        return Unit.INSTANCE;
    }
}
