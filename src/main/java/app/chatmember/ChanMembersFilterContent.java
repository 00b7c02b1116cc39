/*
 * Wraps membersSettingsWrapper as a two-argument function: each call forwards the stored team key,
 * sheet payload, edit view model and dismiss callback with the given composer and returns Unit.
 * The second argument is only checked to be an Integer.
 */
package app.chatmember;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import fr.syvator.app.store.TeamStoreKey;
import fr.syvator.app.ui.chat.details.member.ChanMemberSettingsKtKt;
import fr.syvator.app.ui.chat.details.member.ChanMembersSheetItemPayload;

import kotlin.Unit;

/**
 * Composable lambda for the member edit sheet content.
 */
public final class ChanMembersFilterContent implements Function2 {

    public final TeamStoreKey teamStoreKey;
    public final ChanMembersSheetItemPayload sheetPayload;
    public final ChanMemberSettingsEditViewModel viewModel;
    public final Function0 onDismiss;

    public ChanMembersFilterContent(TeamStoreKey teamStoreKey,
                                    ChanMembersSheetItemPayload sheetPayload,
                                    ChanMemberSettingsEditViewModel viewModel,
                                    Function0 onDismiss,
                                    int flags) {
        this.teamStoreKey = teamStoreKey;
        this.sheetPayload = sheetPayload;
        this.viewModel = viewModel;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();
        // Built from the constant 1, so the constructor's flags value never reaches the wrapped
        // call.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        ChanMemberSettingsKtKt.membersSettingsWrapper(teamStoreKey, sheetPayload, viewModel, onDismiss, composer, changed);
        return Unit.INSTANCE;
    }
}
