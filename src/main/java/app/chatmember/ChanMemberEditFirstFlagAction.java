/*
 * Handles a change of the first member flag: the new value and the second flag captured at
 * construction form a fresh ChanEditMemberRequest, which goes to the view model's editMember along
 * with the team key and user id.
 */
package app.chatmember;

import fr.syvator.app.domain.entities.chan.ChanEditMemberRequest;
import fr.syvator.app.domain.entities.chan.ChanMemberOptions;
import fr.syvator.app.store.TeamStoreKey;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/**
 * Applies the first flag change and submits it.
 */
public final class ChanMemberEditFirstFlagAction implements Function1 {

    public final ChanMemberSettingsEditViewModel viewModel;
    public final TeamStoreKey teamStoreKey;
    public final String userId;
    /**
     * Captured when the action is created, so a later change to the second flag is not seen until
     * a new action is built.
     */
    public final boolean secondFlagValue;
    public final ChanMemberOptions options;

    public ChanMemberEditFirstFlagAction(ChanMemberSettingsEditViewModel viewModel,
                                         TeamStoreKey teamStoreKey,
                                         String userId,
                                         boolean secondFlagValue,
                                         ChanMemberOptions options) {
        this.viewModel = viewModel;
        this.teamStoreKey = teamStoreKey;
        this.userId = userId;
        this.secondFlagValue = secondFlagValue;
        this.options = options;
    }

    @Override
    public final Object invoke(Object value) {
        boolean firstFlagValue = (Boolean) value;
        ChanEditMemberRequest request =
                new ChanEditMemberRequest(firstFlagValue, secondFlagValue, options);
        viewModel.editMember(teamStoreKey, userId, request);
        return Unit.INSTANCE;
    }
}
