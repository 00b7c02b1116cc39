package app.ui.sharedfiles;

import fr.syvator.app.ui.sharedfiles.SharedFilesScreenKt;
import java.util.List;

/**
 * Replays the stored arguments into GuestsList on each invoke, with bit 0 of $changed set.
 */
public final class SharedFilesListLambda implements el.p_2 {
  public final androidx.compose.ui.d_2 modifier;
  public final List items;
  public final boolean enabled;
  public final boolean readOnly;
  public final el.a_2 onSelect;
  public final el.a_2 onDismiss;
  public final el.l_2 onChange;
  public final int $changed;

  public SharedFilesListLambda(
          final androidx.compose.ui.d_2 modifier,
          final List items,
          final boolean enabled,
          final boolean readOnly,
          final el.a_2 onSelect,
          final el.a_2 onDismiss,
          final el.l_2 onChange,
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
    // p1 must be a c1.k_2; p2 is never read, and invoke always returns qk.f0_2.a.
    final c1.k_2 $composer2 = (c1.k_2) p1;
    SharedFilesScreenKt.GuestsList(this.modifier, this.items, this.enabled, this.readOnly, this.onSelect, this.onDismiss, this.onChange, $composer2, bm.a_2.n(this.$changed | 1));
    return qk.f0_2.a;
  }
}
