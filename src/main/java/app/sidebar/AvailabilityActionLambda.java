/*
 * Compose callback that redraws SideBarComposables.SidebarContent with the view model, two flags
 * and four callbacks captured at construction.
 */
package app.sidebar;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AvailabilityActionLambda implements Function2 {
  public final SideBarViewModel owner;

  public final boolean flagA;

  public final boolean flagB;

  public final Function0 onFirst;

  public final Function1 onSecond;

  public final Function0 onThird;

  public final Function0 onFourth;

  public AvailabilityActionLambda(SideBarViewModel viewModel, boolean flagA, boolean flagB,
      Function0 openPanel, Function1 selectItem, Function0 enableMinimiseOnClickOutside,
      Function0 clearSelection, int changedFlags) {
    this.owner = viewModel;
    this.flagA = flagA;
    this.flagB = flagB;
    // Fields follow constructor order: onFirst holds openPanel, onSecond selectItem, onThird
    // enableMinimiseOnClickOutside and onFourth clearSelection. invoke passes them on in that same
    // order.
    this.onFirst = openPanel;
    this.onSecond = selectItem;
    this.onThird = enableMinimiseOnClickOutside;
    this.onFourth = clearSelection;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    ((Integer) changed).getClass();
    // The flags come from bm.a_2.n with a fixed 1, not from the changed argument.
    SideBarComposables.SidebarContent(owner, flagA, flagB, onFirst, onSecond, onThird, onFourth, (Composer) composer, bm.a_2.n(1));
    return Unit.INSTANCE;
  }
}
