/*
 * Calls TeamRegistrationScreens.ssoProviderOptions with the captured padding, ImmutableList, team
 * and two callbacks, and the Composer from the first argument.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;

import androidx.compose.foundation.layout.PaddingValues;

import fr.syvator.app.domain.entities.TeamDetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TeamDetailsLambda implements Function2 {

    public final PaddingValues state;
    public final TeamDetails team;
    public final Function1 onSelect;
    public final Function1 onBack;
    public final kotlinx.collections.immutable.ImmutableList viewModel;

    public TeamDetailsLambda(PaddingValues state, kotlinx.collections.immutable.ImmutableList viewModel, TeamDetails team,
                       Function1 onSelect, Function1 onBack, int $changed) {
        this.state = state;
        this.viewModel = viewModel;
        this.team = team;
        this.onSelect = onSelect;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer and p2 a non-null Integer, or a cast or the getClass call throws.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // A fixed updateChangedFlags(1) is passed on every call, whatever $changed the constructor
        // received.
        int updated$iv = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        TeamRegistrationScreens.ssoProviderOptions(
                this.state, this.viewModel, this.team, this.onSelect, this.onBack, composer, updated$iv);
        return Unit.INSTANCE;
    }
}
