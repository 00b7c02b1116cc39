/*
 * Restart callback that Compose can call to redraw one MemberToggleRow with the enabled, tag, flag
 * and content values captured when it was made, plus the stored changedFlags.
 */
package app.chatmember;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChanMemberSettingsAction implements Function2 {
  public final boolean enabled;

  public final String tag;

  public final boolean flag;

  public final Function1 content;

  /**
   * invoke ignores its changed argument and builds the flags it passes on from this value alone.
   */
  public final int changedFlags;

  public ChanMemberSettingsAction(boolean enabled, String tag, boolean flag,
      Function1 content, int changedFlags) {
    this.enabled = enabled;
    this.tag = tag;
    this.flag = flag;
    this.content = content;
    this.changedFlags = changedFlags;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    // The stored flags get bit 0 forced before androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags. For example, 6 becomes 7 and 7 stays 7.
    ChanMemberSettingsKtKt.MemberToggleRow(enabled, tag, flag, content, (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((changedFlags | 1)));
    return Unit.INSTANCE;
  }
}
