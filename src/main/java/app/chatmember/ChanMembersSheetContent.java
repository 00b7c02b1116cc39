/*
 * Wraps membersSearchContent as a two-argument function: each call forwards the stored team key,
 * sheet payload, add view model and dismiss callback with the given composer and returns Unit. The
 * constructor's flags are dropped.
 */
package app.chatmember;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import fr.syvator.app.store.TeamStoreKey;
import fr.syvator.app.ui.chat.details.member.ChanMembersSheetItemPayload;
import fr.syvator.app.ui.chat.details.member.ChanMembersSheetKtKt;

import kotlin.Unit;

/**
 * Composable lambda for the members search/add sheet.
 */
public final class ChanMembersSheetContent implements Function2 {

    public final TeamStoreKey teamStoreKey;
    public final ChanMembersSheetItemPayload sheetPayload;
    /**
     * Holds the add view model that membersSearchContent receives as its third argument.
     */
    public final ChanMemberSettingsAddViewModel addState;
    public final Function0 onDismiss;

    public ChanMembersSheetContent(TeamStoreKey teamStoreKey,
                                   ChanMembersSheetItemPayload sheetPayload,
                                   ChanMemberSettingsAddViewModel addState,
                                   Function0 onDismiss,
                                   int flags) {
        this.teamStoreKey = teamStoreKey;
        this.sheetPayload = sheetPayload;
        this.addState = addState;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();
        // The mask is always built from the constant 1, so every call passes the same value to
        // updateChangedFlags.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        ChanMembersSheetKtKt.membersSearchContent(teamStoreKey, sheetPayload, addState, onDismiss, composer, changed);
        return Unit.INSTANCE;
    }
}
