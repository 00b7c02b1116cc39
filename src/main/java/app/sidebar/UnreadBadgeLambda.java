package app.sidebar;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import fr.syvator.app.domain.entities.BaseUnread;
import androidx.compose.ui.text.TextStyle;

/**
 * Recomposition callback for UnreadBadge. The first flag word is adjusted and the second is passed
 * through as given.
 */
public final class UnreadBadgeLambda implements Function2 {
  public final BaseUnread unread;

  public final Modifier modifier;

  public final TextStyle scope;

  public final int flagA;

  public final int flagB;

  public UnreadBadgeLambda(BaseUnread unreadCount, Modifier modifier, TextStyle color,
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
    // Bit 0 of the first flags is forced before androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags. For example, 4 becomes 5 and 5 stays 5.
    SideBarComposables.UnreadBadge(unread, modifier, scope, (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((flagA | 1)), flagB);
    return Unit.INSTANCE;
  }
}
