/*
 * A two-argument callback whose kind selects the composable. Kind 0 calls
 * SharedFilesScreenKt.FormLocalProvider with the stored Form. Any other kind calls
 * SearchScreenComposables.SearchScreen with the stored d_2 value. Both cast p1 to c1.k_2 and
 * return qk.f0_2.a.
 */
package app.ui.sharedfiles;

import app.search.SearchScreenComposables;
import fr.syvator.app.ui.sharedfiles.SharedFilesScreenKt;
import io.github.brarotro.kotoseform.Form;

public final class SharedFilesFormLambda implements el.p_2 {
  public final int kind;

  // A Form when kind is 0, otherwise a Modifier.
  public final Object argument;
  public final int changed1;

  /**
   * Note the parameter order: changed1 comes first, then kind, then the argument that kind
   * describes.
   */
  public SharedFilesFormLambda(
          final int changed1,
          final int kind,
          final Object argument) {
    this.kind = kind;
    this.argument = argument;
    this.changed1 = changed1;
  }

  @Override
  public final Object invoke(final Object p1, final Object p2) {
    int ifCondition = kind;
    final c1.k_2 $composer2 = (c1.k_2) p1;
    switch (ifCondition) {
      case 0:
          // changed1 | 1 sets the low bit before bm.a_2.n; for example 4 becomes 5.
          SharedFilesScreenKt.FormLocalProvider((Form) this.argument, $composer2, bm.a_2.n(changed1 | 1));
        break;
      default:
          // 1 | changed1 gives the same value as changed1 | 1 in the other branch.
          SearchScreenComposables.SearchScreen((androidx.compose.ui.d_2) this.argument, $composer2, bm.a_2.n(1 | changed1));
    }
    return qk.f0_2.a;
  }
}
