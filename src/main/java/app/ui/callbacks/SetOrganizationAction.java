/*
 * Writes a fixed Organization into a Compose state each time it is invoked, and returns Unit.
 */
package app.ui.callbacks;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import fr.syvator.app.domain.entities.Organization;
import kotlin.Unit;

public final class SetOrganizationAction implements Function0 {

    public final MutableState target;
    public final Organization organization;

    public SetOrganizationAction(MutableState mutableState, Organization organization) {
        this.target = mutableState;
        this.organization = organization;
    }

    @Override
    public final Object invoke() {
        // Each call writes the same captured object, set once in the constructor.
        this.target.setValue(this.organization);
        return Unit.INSTANCE;
    }
}
