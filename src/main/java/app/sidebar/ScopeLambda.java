/*
 * Compose callback that redraws SideBarComposables.Divider in the captured LazyItemScope.
 */
package app.sidebar;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScopeLambda implements Function2 {
  public final androidx.compose.foundation.lazy.LazyItemScope scope;

  public final int flags;

  public ScopeLambda(androidx.compose.foundation.lazy.LazyItemScope color, int changedFlags) {
    this.scope = color;
    this.flags = changedFlags;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    ((Integer) changed).intValue();
    // Bit 0 is forced on the stored flags before updateChangedFlags: 0 becomes 1, 4 becomes 5 and
    // 5 stays 5.
    SideBarComposables.Divider(scope, (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((flags | 1)));
    return Unit.INSTANCE;
  }
}
