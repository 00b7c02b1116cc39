package app.team.flows;

import app.ui.search.ListItem;
import fr.syvator.app.ui.chat.ChatInputKt2;

public final class SwitchedComposeLambda implements kotlin.jvm.functions.Function2 {
    public final int index;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final Object value;

    /**
     * The third argument is not stored. Index picks the target in invoke.
     */
    public SwitchedComposeLambda(Object value, kotlin.jvm.functions.Function1 onSelect, int unused, int index) {
        this.index = index;
        this.value = value;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object left, Object right) {
        int selector = this.index;
        androidx.compose.runtime.Composer row = (androidx.compose.runtime.Composer) left;
        ((Integer) right).getClass();
        // Index 0 needs value to be an EntityMembersItem, and any other index needs a kotlinx.collections.immutable.ImmutableList. A
        // mismatch throws ClassCastException.
        switch (selector) {
            case 0: {
                // The mask does not depend on caller flags: both branches pass androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1).
                int mask = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                MembersSearchScreenKt.MemberItem((ListItem.EntityMembersItem) this.value, this.onSelect, row, mask);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int mask = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ChatInputKt2.MentionSuggestionList((kotlinx.collections.immutable.ImmutableList) this.value, this.onSelect, row, mask);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
