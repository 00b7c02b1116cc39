/*
 * Two-argument callback that picks its content by index. Index 0 renders a MemberItem for a
 * members-list entry, and any other index renders a MentionSuggestionList. Both receive the
 * captured value and the onSelect callback.
 */
package app.team.flows;

import app.ui.search.ListItem;
import fr.syvator.app.ui.chat.ChatInputKt2;

public final class SwitchedComposeLambda implements el.p_2 {
    public final int index;
    public final el.l_2 onSelect;
    public final Object value;

    /**
     * The third parameter is ignored. The value must match the cast of the branch chosen by index,
     * or invoke throws ClassCastException.
     */
    public SwitchedComposeLambda(Object value, el.l_2 onSelect, int unused, int index) {
        this.index = index;
        this.value = value;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object left, Object right) {
        int selector = this.index;
        c1.k_2 row = (c1.k_2) left;
        ((Integer) right).getClass();
        switch (selector) {
            case 0: {
                int mask = bm.a_2.n(1);
                MembersSearchScreenKt.MemberItem((ListItem.EntityMembersItem) this.value, this.onSelect, row, mask);
                return qk.f0_2.a;
            }
            default: {
                int mask = bm.a_2.n(1);
                ChatInputKt2.MentionSuggestionList((yn.b_2) this.value, this.onSelect, row, mask);
                return qk.f0_2.a;
            }
        }
    }
}
