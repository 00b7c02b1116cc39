/*
 * Replays TeamSettingsProfessionalInformationKt.PrescriberCard for one formatted prescriber and
 * its selection callback, using the composer given to invoke.
 */
package app.team.directory;

import fr.syvator.app.domain.entities.PrescriberFormatted;

import functions.Function1;
import functions.Function2;

import lang.Unit;

import app.util.CodecLogUtils;

import app.util2.Composer;

public final class PrescriberFormLambda implements Function2 {
    public final PrescriberFormatted prescriber;
    public final Function1 onSelect;

    public PrescriberFormLambda(PrescriberFormatted prescriber, Function1 onSelect, int unused) {
        this.prescriber = prescriber;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).getClass();
        // The flags are always spreadBits(1). The second argument only has to be a non-null
        // Integer, or the cast throws.
        int flags = CodecLogUtils.spreadBits(1);
        TeamSettingsProfessionalInformationKt.PrescriberCard(this.prescriber, this.onSelect, composer2, flags);
        return Unit.INSTANCE;
    }
}
