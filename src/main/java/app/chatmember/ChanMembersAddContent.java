/*
 * Wraps a ChanMemberRow call as a two-argument function that receives a composer and an Integer.
 * The item and its three callbacks are captured at construction and forwarded unchanged on every
 * invoke, which returns Unit.
 */
package app.chatmember;

import app.util2.Composer;

import el.Function0;
import el.Function1;
import el.Function2;

import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsViewModel;
import fr.syvator.app.ui.chat.details.member.ChanMemberComposables;

import qk.Unit;

/**
 * Composable lambda for a member row.
 */
public final class ChanMembersAddContent implements Function2 {

    public final ChanMembersSettingsViewModel.UiState.Item item;
    public final Function0 onFlagsChange;
    public final Function1 onRoleChange;
    public final Function1 onMoreClick;

    public ChanMembersAddContent(ChanMembersSettingsViewModel.UiState.Item item,
                                 Function0 onFlagsChange,
                                 Function1 onRoleChange,
                                 Function1 onMoreClick,
                                 int changedFlags) {
        this.item = item;
        this.onFlagsChange = onFlagsChange;
        this.onRoleChange = onRoleChange;
        this.onMoreClick = onMoreClick;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // The first argument must be a Composer and the second an Integer; a wrong type throws
        // ClassCastException, and a null second argument throws NullPointerException.
        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();
        // The change mask comes from the constant 1, not from the constructor's changedFlags,
        // which is not kept.
        int changed = bm.a_2.n(1);

        ChanMemberComposables.ChanMemberRow(
                item,
                onFlagsChange,
                onRoleChange,
                onMoreClick,
                composer,
                changed);
        return Unit.INSTANCE;
    }
}
