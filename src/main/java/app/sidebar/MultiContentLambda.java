/*
 * Compose callback for three small composables, chosen by kind: 0 redraws an
 * AvailabilityIndicator, 1 a ContactProgressField, and any other value runs
 * ClickableDefaults.cancelPressOnDispose. first and second hold the two arguments for that call.
 */
package app.sidebar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.form.pager.ClickableDefaults;
import app.invitations.InvitationContactField;
import app.invitations.InvitationProgressFieldKt;
import fr.syvator.app.domain.entities.UserAvailability;

public final class MultiContentLambda implements Function2 {
  public final int kind;

  /**
   * Typed Object because its type depends on kind: UserAvailability, InvitationContactField or
   * MutableInteractionSource.
   */
  public final Object first;

  /**
   * Holds a Modifier for kinds 0 and 1, and a MutableState for any other kind.
   */
  public final Object second;

  public MultiContentLambda(int changedFlags, int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    int kind = this.kind;
    ((Integer) changed).getClass();
    // A kind paired with values of other types fails with ClassCastException at the cast in its
    // branch.
    switch (kind) {
      case 0:
        SideBarComposables.AvailabilityIndicator((UserAvailability)first, (Modifier)second, (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
      case 1:
        InvitationProgressFieldKt.ContactProgressField((InvitationContactField)first, (Modifier)second, (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), 0);
        return Unit.INSTANCE;
      default:
        ClickableDefaults.INSTANCE.cancelPressOnDispose((androidx.compose.foundation.interaction.MutableInteractionSource)first, (MutableState)second, (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(55));
        return Unit.INSTANCE;
    }
  }
}
