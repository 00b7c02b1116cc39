/*
 * Wraps membersSettingsContent as a two-argument function. The sheet payload, member flag, five
 * change callbacks, submit callback and search term are captured at construction and forwarded on
 * each invoke together with the composer, and the stored change flags are adjusted before being
 * passed on.
 */
package app.chatmember;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import fr.syvator.app.ui.chat.details.member.ChanMemberSettingsKtKt;
import fr.syvator.app.ui.chat.details.member.ChanMembersSheetItemPayload;

import kotlin.Unit;

/**
 * Composable lambda for the members list content.
 */
public final class ChanMembersListContent implements Function2 {

    public final ChanMembersSheetItemPayload sheetPayload;
    public final boolean isMemberActive;
    public final Function1 onCanPostChange;
    public final Function1 onCanEditChange;
    public final Function1 onCanManageChange;
    public final Function1 onIncludeUsersChange;
    public final Function1 onIncludeAssistantsChange;
    public final Function0 onSubmit;
    public final String searchTerm;
    /**
     * The only constructor flags that reach the wrapped call; unlike similar wrappers here, this
     * one keeps its mask.
     */
    public final int changedFlags;

    public ChanMembersListContent(ChanMembersSheetItemPayload sheetPayload,
                                  boolean isMemberActive,
                                  Function1 onCanPostChange,
                                  Function1 onCanEditChange,
                                  Function1 onCanManageChange,
                                  Function1 onIncludeUsersChange,
                                  Function1 onIncludeAssistantsChange,
                                  Function0 onSubmit,
                                  String searchTerm,
                                  int changedFlags) {
        this.sheetPayload = sheetPayload;
        this.isMemberActive = isMemberActive;
        this.onCanPostChange = onCanPostChange;
        this.onCanEditChange = onCanEditChange;
        this.onCanManageChange = onCanManageChange;
        this.onIncludeUsersChange = onIncludeUsersChange;
        this.onIncludeAssistantsChange = onIncludeAssistantsChange;
        this.onSubmit = onSubmit;
        this.searchTerm = searchTerm;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // A ClassCastException is thrown if the composer argument is of another type; the
        // Integer's value is not used.
        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();
        // OR-ing with 1 sets the lowest bit before updateChangedFlags rewrites the mask; for
        // example changedFlags 6 becomes 7.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // Parameters are passed in the constructor's order, so adding or reordering one here must
        // match membersSettingsContent's signature.
        ChanMemberSettingsKtKt.membersSettingsContent(sheetPayload, isMemberActive, onCanPostChange,
                onCanEditChange, onCanManageChange, onIncludeUsersChange, onIncludeAssistantsChange,
                onSubmit, searchTerm, composer, changed);
        return Unit.INSTANCE;
    }
}
