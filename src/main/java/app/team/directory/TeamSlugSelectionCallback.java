/*
 * Decides what selecting an organization does from its team count. With more than one team it sets
 * the picker-visibility state to true. Otherwise it passes the single team's slug to the optional
 * onTeamSelected callback.
 */
package app.team.directory;

import kotlin.collections.CollectionsKt;

import fr.syvator.app.domain.entities.AccountTeamImpl;
import fr.syvator.app.domain.entities.WrappedOrg;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

public final class TeamSlugSelectionCallback implements Function0 {
    public final WrappedOrg org;
    public final MutableState teamPickerVisible;
    public final Function1 onTeamSelected;

    public TeamSlugSelectionCallback(WrappedOrg org, MutableState teamPickerVisible, Function1 onTeamSelected) {
        this.org = org;
        this.teamPickerVisible = teamPickerVisible;
        this.onTeamSelected = onTeamSelected;
    }

    @Override
    public final Object invoke() {
        WrappedOrg wrappedOrg = this.org;
        // Several teams open the picker; a single team is passed on by its slug.
        if (wrappedOrg.getTeams().size() > 1) {
            // This branch only opens the picker; onTeamSelected is not called here.
            this.teamPickerVisible.setValue(Boolean.TRUE);
        } else {
            // With zero teams firstOrNull gives null and nothing happens. With exactly one team
            // its slug is passed on, unless the slug or the callback is null.
            AccountTeamImpl accountTeamImpl = CollectionsKt.firstOrNull(wrappedOrg.getTeams());
            if (accountTeamImpl != null) {
                String slug = accountTeamImpl.getSlug();
                if (slug != null) {
                    Function1 function1 = this.onTeamSelected;
                    if (function1 != null) {
                        function1.invoke(slug);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
