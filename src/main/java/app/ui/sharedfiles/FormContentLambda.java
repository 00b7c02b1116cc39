/*
 * A two-argument callback with two constructors that pick which composable runs. Kind 0 passes the
 * stored content function and form to SharedFilesFormContent. Kind 1 passes the form and content
 * function to ProfessionalInfoContent.FormHostWithPadding. Both cast p1 to c1.k_2, pass
 * $changed$iv | 1 through bm.a_2.n, and return qk.f0_2.a.
 */
package app.ui.sharedfiles;

import app.team.directory.ProfessionalInfoContent;
import io.github.brarotro.kotoseform.Form;
import fr.syvator.app.ui.sharedfiles.SharedFilesScreenKt2;

public final class FormContentLambda implements el.p_2 {
  public final int kind;

  /**
   * Typed Object so one field can serve both constructors; invoke casts it back to k1.a_2 or
   * c0.p1_2, matching the kind that the constructor set.
   */
  public final Object composeContentFn;
  public final Form form;
  public final int $changed$iv;

  public FormContentLambda(
          final k1.a_2 composeContentFn,
          final Form form,
          final int changed1) {
    this.kind = 0;
    this.composeContentFn = composeContentFn;
    this.form = form;
    this.$changed$iv = changed1;
  }

  public FormContentLambda(
      final Form form,
      final c0.p1_2 composeContentFn,
      final int changed1) {
    this.kind = 1;
    this.form = form;
    this.composeContentFn = composeContentFn;
    this.$changed$iv = changed1;
  }

  @Override
  public final Object invoke(final Object p1, final Object p2) {
    int ifCondition = kind;
    final c1.k_2 $composer2 = (c1.k_2) p1;
    switch (ifCondition) {
      case 0:
        // $changed$iv | 1 sets the low bit; for example 2 becomes 3.
        SharedFilesScreenKt2.SharedFilesFormContent((k1.a_2) composeContentFn, this.form, $composer2, bm.a_2.n($changed$iv | 1));
        break;
      // Reached for kind 1, the only other value the constructors assign.
      default:
        ProfessionalInfoContent.FormHostWithPadding(this.form, (c0.p1_2) composeContentFn, $composer2, bm.a_2.n($changed$iv | 1));
        break;
    }
    return qk.f0_2.a;
  }
}
