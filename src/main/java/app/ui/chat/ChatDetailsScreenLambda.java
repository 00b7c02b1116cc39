package app.ui.chat;

import fr.syvator.app.domain.entities.FullUser;
import fr.syvator.app.domain.entities.NotificationScope;
import fr.syvator.app.ui.chat.details.ChatDetailsKt;

/**
 * Stores the arguments of showUserNotificationsContent and replays them on each invoke.
 */
public final class ChatDetailsScreenLambda implements el.p_2 {
  public final FullUser user;
  public final Boolean notificationsEnabled;
  public final boolean isOwner;
  public final NotificationScope notificationScope;
  public final el.l_2 onSelect;
  public final el.l_2 onChange;

  public ChatDetailsScreenLambda(
          final FullUser user,
          final Boolean notificationsEnabled,
          final boolean isOwner,
          final NotificationScope notificationScope,
          final el.l_2 onSelect,
          final el.l_2 onChange,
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
    // p1 must be a c1.k_2 or the cast fails; p2 is never read.
    final c1.k_2 $composer2 = (c1.k_2) p1;
    ChatDetailsKt.showUserNotificationsContent(this.user, this.notificationsEnabled, this.isOwner, this.notificationScope, this.onSelect, this.onChange, $composer2, bm.a_2.n(1));
    // invoke always returns qk.f0_2.a.
    return qk.f0_2.a;
  }
}
