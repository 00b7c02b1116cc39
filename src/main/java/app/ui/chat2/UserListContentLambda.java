/*
 * Compose callback that, when the runtime invokes it with a composer, renders the stored
 * fragment's user list content and returns Unit.
 */
package app.ui.chat2;

import androidx.compose.runtime.Composer;

import fr.syvator.app.ui.chat.userlist.UserListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.util.CodecLogUtils;

public final class UserListContentLambda implements Function2<Composer, Integer, Unit> {

    public final UserListFragment fragment;

    public UserListContentLambda(UserListFragment fragment, int changed) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Composer composer, Integer i) {
        final UserListFragment fragment = this.fragment;
        // The flag handed to UserListContent is always spreadBits(1), whatever Integer the runtime
        // passes in.
        fragment.UserListContent(composer, CodecLogUtils.spreadBits(1));
        return Unit.INSTANCE;
    }
}
