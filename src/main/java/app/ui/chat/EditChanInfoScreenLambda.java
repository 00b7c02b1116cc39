/*
 * Holds the arguments of one ChatDetailsKt.showPageContent call and replays them when invoked with
 * two arguments. The first argument is cast to c1.k_2, the second is never read, and the result is
 * always qk.f0_2.a.
 */
package app.ui.chat;

import fr.syvator.app.ui.chat.details.ChatDetailsKt;

public final class EditChanInfoScreenLambda implements el.p_2 {
  public final ChatDetailsUiState chatInfo;
  public final boolean isEditable;
  public final ChatDetailsCallbacks2 form;
  public final k1.a_2 text;
  public final el.a_2 onClick;
  public final androidx.compose.ui.d_2 modifier;
  public final int $changed$iv;

  public EditChanInfoScreenLambda(
          final ChatDetailsUiState chatInfo,
          final boolean isEditable,
          final ChatDetailsCallbacks2 form,
          final k1.a_2 text,
          final el.a_2 onClick,
          final androidx.compose.ui.d_2 modifier,
          final int $changed$iv) {
    this.chatInfo = chatInfo;
    this.isEditable = isEditable;
    this.form = form;
    this.text = text;
    this.onClick = onClick;
    this.modifier = modifier;
    this.$changed$iv = $changed$iv;
  }

  @Override
  public final Object invoke(final Object p1, final Object p2) {
    final c1.k_2 $composer2 = (c1.k_2) p1;
    // $changed$iv | 1 always has its low bit set before bm.a_2.n receives it; for example 4
    // becomes 5, while 5 stays 5.
    ChatDetailsKt.showPageContent(this.chatInfo, this.isEditable, this.form, this.text, this.onClick, this.modifier, $composer2, bm.a_2.n($changed$iv | 1));
    return qk.f0_2.a;
  }
}
