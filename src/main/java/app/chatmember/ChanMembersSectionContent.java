/*
 * Wraps membersSheetContent as a two-argument function that forwards the stored sheet payload,
 * member flag, search callback and search term with the composer. The stored change flags get
 * their lowest bit set and pass through updateChangedFlags before the call, and invoke returns
 * Unit.
 */
package app.chatmember;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import fr.syvator.app.ui.chat.details.member.ChanMembersSheetItemPayload;
import fr.syvator.app.ui.chat.details.member.ChanMembersSheetKtKt;

import kotlin.Unit;

/**
 * Composable lambda for a list section with header.
 */
public final class ChanMembersSectionContent implements Function2 {

    public final ChanMembersSheetItemPayload sheetPayload;
    public final boolean isMemberActive;
    public final Function1 onSearchTermChange;
    public final String searchTerm;
    /**
     * Kept and forwarded, unlike the flags in the sheet and filter wrappers, which use the
     * constant 1.
     */
    public final int changedFlags;

    public ChanMembersSectionContent(ChanMembersSheetItemPayload sheetPayload,
                                     boolean isMemberActive,
                                     Function1 onSearchTermChange,
                                     String searchTerm,
                                     int changedFlags) {
        this.sheetPayload = sheetPayload;
        this.isMemberActive = isMemberActive;
        this.onSearchTermChange = onSearchTermChange;
        this.searchTerm = searchTerm;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();
        // For example changedFlags 4 becomes 5 after the OR, then updateChangedFlags adjusts it.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ChanMembersSheetKtKt.membersSheetContent(sheetPayload, isMemberActive, onSearchTermChange, searchTerm, composer, changed);
        return Unit.INSTANCE;
    }
}
