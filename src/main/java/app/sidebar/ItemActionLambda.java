/*
 * Compose callback that redraws SideBarComposables.ProfileItem for an OwnProfile item, with its
 * name and two Function1 callbacks.
 */
package app.sidebar;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemActionLambda implements Function2 {
  public final SideBarItem.Profile.OwnProfile item;

  public final String name;

  public final Function1 onFirst;

  public final Function1 onSecond;

  public ItemActionLambda(SideBarItem.Profile.OwnProfile profile, String string, Function1 editProfile,
      Function1 showLegalRepresentation, int changedFlags) {
    this.item = profile;
    this.name = string;
    // onFirst holds editProfile and onSecond holds showLegalRepresentation, and ProfileItem
    // receives them in that order.
    this.onFirst = editProfile;
    this.onSecond = showLegalRepresentation;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    ((Integer) changed).getClass();
    // The flags are always updateChangedFlags(1); the changed argument is only cast to Integer.
    SideBarComposables.ProfileItem(item, name, onFirst, onSecond, (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
    return Unit.INSTANCE;
  }
}
