package app.ui.sharedfiles;

import app.team.directory.ProfessionalInfoContent;
import io.github.brarotro.kotoseform.Form;
import fr.syvator.app.ui.sharedfiles.SharedFilesScreenKt2;

/**
 * kind is fixed by the constructor used: 0 for the androidx.compose.runtime.internal.ComposableLambdaImpl one, 1 for the androidx.compose.foundation.layout.PaddingValues one, and the
 * casts in invoke depend on it.
 */
public final class FormContentLambda implements kotlin.jvm.functions.Function2 {
  public final int kind;

  public final Object composeContentFn;
  public final Form form;
  public final int $changed$iv;

  public FormContentLambda(
          final androidx.compose.runtime.internal.ComposableLambdaImpl composeContentFn,
          final Form form,
          final int changed1) {
    this.kind = 0;
    this.composeContentFn = composeContentFn;
    this.form = form;
    this.$changed$iv = changed1;
  }

  public FormContentLambda(
      final Form form,
      final androidx.compose.foundation.layout.PaddingValues composeContentFn,
      final int changed1) {
    this.kind = 1;
    this.form = form;
    this.composeContentFn = composeContentFn;
    this.$changed$iv = changed1;
  }

  @Override
  public final Object invoke(final Object p1, final Object p2) {
    int ifCondition = kind;
    final androidx.compose.runtime.Composer $composer2 = (androidx.compose.runtime.Composer) p1;
    switch (ifCondition) {
      case 0:
        // Bit 0 of the caller's flags is always set before they go to androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags; p2 is not read.
        SharedFilesScreenKt2.SharedFilesFormContent((androidx.compose.runtime.internal.ComposableLambdaImpl) composeContentFn, this.form, $composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($changed$iv | 1));
        break;
      default:
        ProfessionalInfoContent.FormHostWithPadding(this.form, (androidx.compose.foundation.layout.PaddingValues) composeContentFn, $composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($changed$iv | 1));
        break;
    }
    return kotlin.Unit.INSTANCE;
  }
}
