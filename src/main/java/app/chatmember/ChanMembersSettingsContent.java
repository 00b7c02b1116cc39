/*
 * Wraps ChanMembersSettingsScreen as a two-argument function. The team key, settings type, UI
 * state, editable flag, three objects of opaque types and five callbacks are captured at
 * construction and forwarded in the same order with the composer. Only the stored changedFlags is
 * passed on, with its lowest bit set.
 */
package app.chatmember;

import app.util2.Composer;

import el.Function0;
import el.Function1;
import el.Function2;

import fr.syvator.app.store.TeamStoreKey;
import fr.syvator.app.ui.chat.details.member.ChanMemberComposables;
import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsType;
import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsViewModel;

import qk.Unit;

/**
 * Composable lambda for the members settings screen.
 */
public final class ChanMembersSettingsContent implements Function2 {

    public final TeamStoreKey teamStoreKey;
    public final ChanMembersSettingsType settingsType;
    public final ChanMembersSettingsViewModel.UiState settingsState;
    public final boolean isEditable;
    /**
     * Passed through untouched; this class reads nothing from this value or from the next two.
     */
    public final b8.r_2 sheetState;
    public final c0.p1_2 filterState;
    public final androidx.compose.ui.d_2 modifier;
    public final Function1 onSearchChange;
    public final Function0 onAddClick;
    public final Function0 onBackClick;
    /**
     * Neither this callback nor the other four is called here; they are handed to the screen as
     * they are.
     */
    public final Function1 onItemClick;
    public final Function1 onMoreClick;
    /**
     * The only mask for the twelve forwarded values; the screen receives it after the composer.
     */
    public final int changedFlags;

    public ChanMembersSettingsContent(TeamStoreKey teamStoreKey,
                                      ChanMembersSettingsType settingsType,
                                      ChanMembersSettingsViewModel.UiState settingsState,
                                      boolean isEditable,
                                      b8.r_2 sheetState,
                                      c0.p1_2 filterState,
                                      androidx.compose.ui.d_2 modifier,
                                      Function1 onSearchChange,
                                      Function0 onAddClick,
                                      Function0 onBackClick,
                                      Function1 onItemClick,
                                      Function1 onMoreClick,
                                      int changedFlags) {
        this.teamStoreKey = teamStoreKey;
        this.settingsType = settingsType;
        this.settingsState = settingsState;
        this.isEditable = isEditable;
        this.sheetState = sheetState;
        this.filterState = filterState;
        this.modifier = modifier;
        this.onSearchChange = onSearchChange;
        this.onAddClick = onAddClick;
        this.onBackClick = onBackClick;
        this.onItemClick = onItemClick;
        this.onMoreClick = onMoreClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();
        // For example changedFlags 2 becomes 3 after the OR before being passed on.
        int changed = bm.a_2.n(changedFlags | 1);

        // The two Function0 and three Function1 callbacks are interleaved, so their order here
        // must track the screen's signature.
        ChanMemberComposables.ChanMembersSettingsScreen(
                teamStoreKey,
                settingsType,
                settingsState,
                isEditable,
                sheetState,
                filterState,
                modifier,
                onSearchChange,
                onAddClick,
                onBackClick,
                onItemClick,
                onMoreClick,
                composer,
                changed);
        return Unit.INSTANCE;
    }
}
