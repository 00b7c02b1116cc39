/*
 * Captures every argument of one SharedFilesScreenKt.GuestsList call, so Compose can run that call
 * later as a two-argument function. Unlike the constructor's other flag-taking siblings, it keeps
 * $changed and folds it into the flags it passes on.
 */
package app.ui.sharedfiles;

import fr.syvator.app.ui.sharedfiles.SharedFilesScreenKt;
import java.util.List;

public final class SharedFilesListLambda implements kotlin.jvm.functions.Function2 {
  public final androidx.compose.ui.Modifier modifier;
  /**
   * Held as given; the list is not copied here, so GuestsList sees any change the caller makes to
   * it.
   */
  public final List items;
  public final boolean enabled;
  public final boolean readOnly;
  public final kotlin.jvm.functions.Function0 onSelect;
  public final kotlin.jvm.functions.Function0 onDismiss;
  public final kotlin.jvm.functions.Function1 onChange;
  public final int $changed;

  public SharedFilesListLambda(
          final androidx.compose.ui.Modifier modifier,
          final List items,
          final boolean enabled,
          final boolean readOnly,
          final kotlin.jvm.functions.Function0 onSelect,
          final kotlin.jvm.functions.Function0 onDismiss,
          final kotlin.jvm.functions.Function1 onChange,
          final int $changed) {
    this.modifier = modifier;
    this.items = items;
    this.enabled = enabled;
    this.readOnly = readOnly;
    this.onSelect = onSelect;
    this.onDismiss = onDismiss;
    this.onChange = onChange;
    this.$changed = $changed;
  }

  @Override
  public final Object invoke(final Object p1, final Object p2) {
    // p1 must be a androidx.compose.runtime.Composer; p2 is never read, and invoke always returns kotlin.Unit.INSTANCE.
    final androidx.compose.runtime.Composer $composer2 = (androidx.compose.runtime.Composer) p1;
    // $changed | 1 sets the low bit before updateChangedFlags; for example 6 becomes 7, while 7
    // stays 7.
    SharedFilesScreenKt.GuestsList(this.modifier, this.items, this.enabled, this.readOnly, this.onSelect, this.onDismiss, this.onChange, $composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
    return kotlin.Unit.INSTANCE;
  }
}
