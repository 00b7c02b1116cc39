package app.ui.chat;

import fr.syvator.app.ui.chat.details.ChatDetailsKt;

/**
 * Replays the stored arguments into showPageContent, passing $changed$iv with bit 0 set.
 */
public final class EditChanInfoScreenLambda implements kotlin.jvm.functions.Function2 {
  public final ChatDetailsUiState chatInfo;
  public final boolean isEditable;
  public final ChatDetailsCallbacks2 form;
  public final androidx.compose.runtime.internal.ComposableLambdaImpl text;
  public final kotlin.jvm.functions.Function0 onClick;
  public final androidx.compose.ui.Modifier modifier;
  public final int $changed$iv;

  public EditChanInfoScreenLambda(
          final ChatDetailsUiState chatInfo,
          final boolean isEditable,
          final ChatDetailsCallbacks2 form,
          final androidx.compose.runtime.internal.ComposableLambdaImpl text,
          final kotlin.jvm.functions.Function0 onClick,
          final androidx.compose.ui.Modifier modifier,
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
    // p1 must be a androidx.compose.runtime.Composer or the cast fails; p2 is never read.
    final androidx.compose.runtime.Composer $composer2 = (androidx.compose.runtime.Composer) p1;
    ChatDetailsKt.showPageContent(this.chatInfo, this.isEditable, this.form, this.text, this.onClick, this.modifier, $composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($changed$iv | 1));
    return kotlin.Unit.INSTANCE;
  }
}
