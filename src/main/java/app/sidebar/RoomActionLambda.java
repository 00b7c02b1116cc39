/*
 * Compose callback that asks the side bar fragment to redraw its panel through renderPanel, with a
 * flag, an id, a selection callback and composable content captured at construction.
 */
package app.sidebar;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambda;

public final class RoomActionLambda implements Function2 {
  public final SideBarRouteModalFragment owner;

  public final boolean flag;

  public final long id;

  public final Function0 onSelect;

  public final ComposableLambda state;

  public RoomActionLambda(SideBarRouteModalFragment sideBarFragment, boolean flag,
      long id, Function0 function0, ComposableLambda content, int changedFlags) {
    this.owner = sideBarFragment;
    this.flag = flag;
    this.id = id;
    this.onSelect = function0;
    this.state = content;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    ((Integer) changed).getClass();
    // The content is cast to Function3 for renderPanel, and the flags are updateChangedFlags of
    // the fixed 3073.
    owner.renderPanel(flag, id, onSelect, (kotlin.jvm.functions.Function3) state, (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3073));
    return Unit.INSTANCE;
  }
}
