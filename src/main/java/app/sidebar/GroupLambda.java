/*
 * Compose callback that redraws one SideBarComposables.ActionItem with the item, click handler and
 * modifier captured at construction.
 */
package app.sidebar;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GroupLambda implements Function2 {
  public final SideBarAction owner;

  public final Function1 onClick;

  public final Modifier modifier;

  public GroupLambda(SideBarAction item, Function1 action, Modifier modifier, int changedFlags) {
    this.owner = item;
    this.onClick = action;
    this.modifier = modifier;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    ((Integer) changed).getClass();
    // The flags passed on are updateChangedFlags of the fixed 391, not anything taken from the
    // changed argument.
    SideBarComposables.ActionItem(owner, onClick, modifier, (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(391));
    return Unit.INSTANCE;
  }
}
