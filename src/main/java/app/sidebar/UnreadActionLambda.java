/*
 * Compose callback that redraws one SideBarComposables.SidebarRow with the name, label, unread
 * value, count, enabled flag and click handler captured at construction.
 */
package app.sidebar;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import fr.syvator.app.domain.entities.Unread;

public final class UnreadActionLambda implements Function2 {
  public final String name;

  public final String label;

  public final Unread unread;

  /**
   * A boxed Integer, so it may be null here; it is passed on to SidebarRow unchanged.
   */
  public final Integer count;

  public final boolean enabled;

  public final Function0 onClick;

  public final int flags;

  public UnreadActionLambda(String name, String label, Unread unread, Integer count, boolean enabled,
      Function0 onClick, int changedFlags) {
    this.name = name;
    this.label = label;
    this.unread = unread;
    this.count = count;
    this.enabled = enabled;
    this.onClick = onClick;
    this.flags = changedFlags;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    ((Integer) changed).getClass();
    // Bit 0 is set on the stored flags before updateChangedFlags, so 2 becomes 3 and 3 stays 3.
    SideBarComposables.SidebarRow(name, label, unread, count, enabled, onClick, (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((flags | 1)));
    return Unit.INSTANCE;
  }
}
