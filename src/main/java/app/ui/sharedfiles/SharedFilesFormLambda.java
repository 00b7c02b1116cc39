package app.ui.sharedfiles;

import app.search.SearchScreenComposables;
import fr.syvator.app.ui.sharedfiles.SharedFilesScreenKt;
import io.github.brarotro.kotoseform.Form;

public final class SharedFilesFormLambda implements kotlin.jvm.functions.Function2 {
  public final int kind;

  // A Form when kind is 0, otherwise a Modifier.
  public final Object argument;
  public final int changed1;

  /**
   * Parameter order is changed1, kind, argument, unlike the field order.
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
    final androidx.compose.runtime.Composer $composer2 = (androidx.compose.runtime.Composer) p1;
    switch (ifCondition) {
      case 0:
          // Bit 0 is set on changed1 before it goes to androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags; any kind other than 0 takes the
          // SearchScreen branch.
          SharedFilesScreenKt.FormLocalProvider((Form) this.argument, $composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed1 | 1));
        break;
      default:
          SearchScreenComposables.SearchScreen((androidx.compose.ui.Modifier) this.argument, $composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1 | changed1));
    }
    return kotlin.Unit.INSTANCE;
  }
}
