package app.fragmentcontext;

import android.content.Context;

import b5.Preconditions;

import tc.l0_2;

public final class DisableFragmentContextFix {
  /**
   * Unboxing a bound null Boolean would throw, so the bound value must be non-null.
   */
  public static boolean isContextFixDisabled(Context context) {
    l0_2 flags =
        ((FlagProvider) id.a_2.b(context, FlagProvider.class))
            .getFlags();
    // At most one binding of the flag is allowed; a count t above 1 fails this check.
    Preconditions.c(
        flags.t <= 1,
        "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
    // No binding at all means the fix counts as disabled.
    if (flags.isEmpty()) {
      return true;
    }
    return (Boolean) ((tc.a_2) flags.z_4()).next();
  }

public interface FlagProvider {
    
    public abstract l0_2 getFlags();
}
}
