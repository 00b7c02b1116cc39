/*
 * Turns activity results into navigation: kind 0 reads a share result and opens a chat or a shared
 * files screen on a BaseActivity host, and any other kind reads a searched user and asks a
 * TeamSettingsHome host to open its form. The single host field is cast to BaseActivity,
 * TeamSettingsHome or tc.u_2.a_2 depending on the method and kind that run, so the host passed in
 * must match the path that will be used. a passes its value on to the host's c unchanged.
 */
package app.hilt.base;

import app.navigation2.Destination;
import app.share.ShareActivityOutputPayload;
import app.ui.search.SearchUserContractOutput;
import fr.syvator.app.store.MessageStoreKey;
import fr.syvator.app.store.TeamStoreKey;
import fr.syvator.app.ui.share.ResolvedShareData;
import fr.syvator.app.ui.share.ShareTarget;
import fr.syvator.app.ui.sharedfiles.SharedFilesForward;
import fr.syvator.app.ui.team.TeamSettingsHome;

import kotlin.NoWhenBranchMatchedException;

import rk.w_2;

/**
 * Handles two result callbacks in one class (kind selects which):
 *   kind=0 → share result (ShareActivityOutputPayload)
 *   otherwise → searched user result (SearchUserContractOutput)
 */
public final class ShareAndTeamHandler
        implements e.b_2,
        z5.f_2 {

    public final int  kind;
    public final Object host;

    public ShareAndTeamHandler(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void a(Object o) {
        p7.c_2 value = (p7.c_2) o;
        ((tc.u_2.a_2) host).c(value);
    }

    @Override
    public void b(Object o) {
        Object host = this.host;
        switch (this.kind) {
            case 0: {
                ShareActivityOutputPayload result = (ShareActivityOutputPayload) o;
                int defaultFlag = BaseActivity.DEFAULT_FLAG;
                // A null result goes straight to the return with no navigation.
                if (result != null) {
                    ShareTarget dest = result.destination;
                    BaseActivity activity = (BaseActivity) host;
                    ResolvedShareData shareData = result.shareData;

                    // A ChatTarget opens Chat with the owner, chat and message ids from its key,
                    // together with the shared data.
                    if (dest instanceof ShareTarget.ChatTarget) {
                        MessageStoreKey key = ((ShareTarget.ChatTarget) dest).key;
                        activity.getRouter().navigateTo(new Destination.Chat(
                                key.ownerId,
                                key.chatId,
                                key.messageId,
                                shareData));
                    } else {
                        // Only ChatTarget and SharedFilesTarget are handled; a destination of any
                        // other type throws NoWhenBranchMatchedException.
                        if (!(dest instanceof ShareTarget.SharedFilesTarget)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        ShareTarget.SharedFilesTarget target = (ShareTarget.SharedFilesTarget) dest;
                        String ownerId = target.ownerId;
                        String teamId = target.teamId;
                        // no team → CreateAction; with team → DetailsAction
                        SharedFilesForward forward = (teamId != null)
                                ? new SharedFilesForward.DetailsAction(
                                        new TeamStoreKey(ownerId, teamId),
                                        shareData)
                                : new SharedFilesForward.CreateAction(
                                        ownerId,
                                        shareData);
                        // ownerId appears twice: once in the SharedFiles2 destination and once
                        // inside the chosen forward action, or inside its TeamStoreKey.
                        activity.getRouter().navigateTo(new Destination.SharedFiles2(
                                ownerId, forward));
                    }
                }
                return;
            }
            default: {
                SearchUserContractOutput output = (SearchUserContractOutput) o;
                if (output != null) {
                    String userSlug = output.user;
                    // Navigation needs both a non-null output and a non-null user; w_2.m is passed
                    // as it stands.
                    if (userSlug != null) {
                        TeamSettingsHome home = (TeamSettingsHome) host;
                        home.navigateToUmsForm(userSlug, w_2.m);
                    }
                }
                return;
            }
        }
    }
}
