/*
 * Compose callback that redraws SideBarComposables.UserProfileItem for a UserProfile item, with
 * its name and two Function1 callbacks passed in constructor order.
 */
package app.sidebar;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UnreadItemLambda implements Function2 {
  public final SideBarItem.Profile.UserProfile item;

  public final String name;

  public final Function1 onFirst;

  public final Function1 onSecond;

  public UnreadItemLambda(SideBarItem.Profile.UserProfile item, String name, Function1 onFirst, Function1 onSecond,
      int changedFlags) {
    this.item = item;
    this.name = name;
    this.onFirst = onFirst;
    this.onSecond = onSecond;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    ((Integer) changed).getClass();
    // Uses updateChangedFlags(1) on each call; the changed argument is only cast to Integer, which
    // throws ClassCastException for any other type.
    SideBarComposables.UserProfileItem(item, name, onFirst, onSecond, (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
    return Unit.INSTANCE;
  }
}
