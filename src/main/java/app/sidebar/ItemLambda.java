/*
 * Compose callback that redraws one SideBarComposables.SectionTitle for the captured title item,
 * passing updateChangedFlags(1) whatever changed holds.
 */
package app.sidebar;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemLambda implements Function2 {
  public final SideBarItem.Title item;

  public ItemLambda(SideBarItem.Title sectionTitle, int changedFlags) {
    this.item = sectionTitle;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    ((Integer) changed).getClass();
    // changed must still be an Integer, or the cast before this line throws ClassCastException.
    SideBarComposables.SectionTitle(item, (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
    return Unit.INSTANCE;
  }
}
