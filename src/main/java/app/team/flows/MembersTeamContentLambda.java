package app.team.flows;

import image.decode.p1_2;
import fr.syvator.app.ui.directory.membersteam.UiState;

/**
 * Forwards its captured arguments to MemberSearchKt.SearchField. The result of unboxing right is
 * discarded, but the cast still throws if right is not an Integer.
 */
public final class MembersTeamContentLambda implements el.p_2 {
    public final p1_2 composer;
    public final UiState membersTeamScreen;
    public final int changedFlags;
    public final el.l_2 content;

    public MembersTeamContentLambda(UiState membersTeamScreen, p1_2 composer, el.l_2 content, int changedFlags) {
        this.membersTeamScreen = membersTeamScreen;
        this.composer = composer;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object left, Object right) {
        c1.k_2 row = (c1.k_2) left;
        ((Integer) right).intValue();
        // The lowest bit of changedFlags is always set before the value is passed on.
        int mask = bm.a_2.n(changedFlags | 1);
        MemberSearchKt.SearchField(membersTeamScreen, composer, content, row, mask);
        return qk.f0_2.a;
    }
}
