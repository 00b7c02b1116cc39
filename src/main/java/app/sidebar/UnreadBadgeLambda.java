/*
 * Compose callback that redraws SideBarComposables.UnreadBadge for a BaseUnread, with the captured
 * d_2 modifier and l0_2 value.
 */
package app.sidebar;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.d_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import fr.syvator.app.domain.entities.BaseUnread;
import w2.l0_2;

public final class UnreadBadgeLambda implements Function2 {
  public final BaseUnread unread;

  public final d_2 modifier;

  public final l0_2 scope;

  public final int flagA;

  public final int flagB;

  public UnreadBadgeLambda(BaseUnread unreadCount, d_2 modifier, l0_2 color,
      int changedFlags, int changedFlags2) {
    this.unread = unreadCount;
    this.modifier = modifier;
    this.scope = color;
    this.flagA = changedFlags;
    this.flagB = changedFlags2;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    ((Integer) changed).getClass();
    // Only flagA gets bit 0 set before bm.a_2.n, so 8 becomes 9; flagB goes on exactly as it was
    // stored from the constructor's second flags argument.
    SideBarComposables.UnreadBadge(unread, modifier, scope, (Composer) composer, bm.a_2.n((flagA | 1)), flagB);
    return Unit.INSTANCE;
  }
}
