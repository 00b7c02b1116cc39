/*
 * One-argument callback whose kind decides how its input becomes something for the delegate. Kind
 * 0 wraps a picture Uri in a SetTempPicture event. Any other kind maps a share-activity result to
 * a navigation Destination, either a chat or a shared-files screen, and passes that on. Either way
 * the delegate is called at most once per invocation, and Unit is returned.
 */
package app.minedex;

import android.net.Uri;

import fr.syvator.app.store.MessageStoreKey;
import fr.syvator.app.store.TeamStoreKey;
import fr.syvator.app.ui.chat.module.minedex.MineDexPictureEvent;
import fr.syvator.app.ui.share.ResolvedShareData;
import fr.syvator.app.ui.share.ShareTarget;
import fr.syvator.app.ui.sharedfiles.SharedFilesForward;
import app.navigation2.Destination;
import app.share.ShareActivityOutputPayload;

public final class ShareResultMapper implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 delegate;

    public ShareResultMapper(int kind, kotlin.jvm.functions.Function1 delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0: {
                // With kind 0, any value that is not a Uri throws ClassCastException here.
                Uri uri = (Uri) value;
                MineDexPictureEvent.SetTempPicture event = new MineDexPictureEvent.SetTempPicture(uri);
                delegate.invoke(event);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                ShareActivityOutputPayload result = (ShareActivityOutputPayload) value;
                // A null result leaves the switch and returns Unit without calling the delegate.
                if (result == null) {
                    break;
                }
                Object nav;
                ShareTarget target = result.getDestination();
                ResolvedShareData resolved = result.getShareData();
                if (target instanceof ShareTarget.Chat) {
                    MessageStoreKey key = ((ShareTarget.Chat) target).getKey();
                    // The chat destination takes the team, type and slug from the message store
                    // key and carries the resolved share data along.
                    nav = new Destination.Chat(key.getTeam(), key.getType(), key.getSlug(), resolved);
                } else if (target instanceof ShareTarget.SharedFiles) {
                    ShareTarget.SharedFiles sfTarget = (ShareTarget.SharedFiles) target;
                    String team = sfTarget.getTeam();
                    String slug = sfTarget.getSlug();
                    // A non-null slug builds a DetailsAction on TeamStoreKey(team, slug); a null
                    // slug builds a CreateAction from the team alone, both with the resolved data.
                    SharedFilesForward forward = slug != null ? new SharedFilesForward.DetailsAction(new TeamStoreKey(team, slug), resolved) : new SharedFilesForward.CreateAction(team, resolved);
                    nav = new Destination.SharedFiles(team, forward);
                } else {
                    // Any other ShareTarget subtype throws kotlin.NoWhenBranchMatchedException, and the delegate is not called.
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                delegate.invoke(nav);
                return kotlin.Unit.INSTANCE;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
