/*
 * Two-argument composable callback that calls MemberSearchKt.SearchField again with the captured
 * UI state, the PaddingValues stored in the field named composer, and the content callback,
 * passing through the Composer it receives.
 */
package app.team.flows;

import androidx.compose.foundation.layout.PaddingValues;
import fr.syvator.app.ui.directory.membersteam.UiState;

public final class MembersTeamContentLambda implements kotlin.jvm.functions.Function2 {
    public final PaddingValues composer;
    public final UiState membersTeamScreen;
    public final int changedFlags;
    public final kotlin.jvm.functions.Function1 content;

    public MembersTeamContentLambda(UiState membersTeamScreen, PaddingValues composer, kotlin.jvm.functions.Function1 content, int changedFlags) {
        this.membersTeamScreen = membersTeamScreen;
        this.composer = composer;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object left, Object right) {
        androidx.compose.runtime.Composer row = (androidx.compose.runtime.Composer) left;
        ((Integer) right).intValue();
        // changedFlags | 1 sets the lowest bit, so 4 becomes 5, and updateChangedFlags then
        // adjusts the result for this call.
        int mask = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        MemberSearchKt.SearchField(membersTeamScreen, composer, content, row, mask);
        return kotlin.Unit.INSTANCE;
    }
}
