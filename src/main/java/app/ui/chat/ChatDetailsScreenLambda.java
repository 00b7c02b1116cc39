/*
 * Captures the arguments of one showUserNotificationsContent call, so Compose can run that call
 * later as a two-argument function. invoke casts its first argument to Composer and passes it
 * along with the stored values. The flags come from updateChangedFlags(1), not from the
 * constructor's $changed parameter.
 */
package app.ui.chat;

import fr.syvator.app.domain.entities.FullUser;
import fr.syvator.app.domain.entities.NotificationScope;
import fr.syvator.app.ui.chat.details.ChatDetailsKtKt;

public final class ChatDetailsScreenLambda implements kotlin.jvm.functions.Function2 {
  public final FullUser user;
  /**
   * A boxed Boolean, so a null given to the constructor reaches showUserNotificationsContent
   * unchanged.
   */
  public final Boolean notificationsEnabled;
  public final boolean isOwner;
  public final NotificationScope notificationScope;
  public final kotlin.jvm.functions.Function1 onSelect;
  public final kotlin.jvm.functions.Function1 onChange;

  public ChatDetailsScreenLambda(
          final FullUser user,
          final Boolean notificationsEnabled,
          final boolean isOwner,
          final NotificationScope notificationScope,
          final kotlin.jvm.functions.Function1 onSelect,
          final kotlin.jvm.functions.Function1 onChange,
          final int $changed) {
    this.user = user;
    this.notificationsEnabled = notificationsEnabled;
    this.isOwner = isOwner;
    this.notificationScope = notificationScope;
    this.onSelect = onSelect;
    this.onChange = onChange;
  }

  @Override
  public final Object invoke(final Object p1, final Object p2) {
    // p1 must be a androidx.compose.runtime.Composer or the cast fails; p2 is never read.
    final androidx.compose.runtime.Composer $composer2 = (androidx.compose.runtime.Composer) p1;
    // Arguments are passed in the same order they were captured, followed by the composer and the
    // flags; the value 1 given to updateChangedFlags has only its low bit set.
    ChatDetailsKtKt.showUserNotificationsContent(this.user, this.notificationsEnabled, this.isOwner, this.notificationScope, this.onSelect, this.onChange, $composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
    // invoke always returns kotlin.Unit.INSTANCE.
    return kotlin.Unit.INSTANCE;
  }
}
