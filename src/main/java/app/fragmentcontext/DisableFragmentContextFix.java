/*
 * Reads the optional Boolean flag bound in the application's Hilt graph through an entry point.
 * Both Hilt fragment base classes call this when they build their context wrapper.
 */
package app.fragmentcontext;

import android.content.Context;

import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.internal.Preconditions;
import java.util.Iterator;

import java.util.Set;

public final class DisableFragmentContextFix {
  public static boolean isContextFixDisabled(Context context) {
    Set<Boolean> flags =
        ((FlagProvider) EntryPointAccessors.fromApplication(context, FlagProvider.class))
            .getFlags();
    // At most one binding of the flag is allowed; a size above 1 fails this check.
    Preconditions.checkState(
        flags.size() <= 1,
        "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
    // With no binding the result is true. With exactly one binding the result is the bound value.
    if (flags.isEmpty()) {
      return true;
    }
    return (Boolean) ((Iterator<Boolean>) flags.iterator()).next();
  }

/**
 * Entry point that fetches the set of bound flag values from the application component.
 */
public interface FlagProvider {
    
    public abstract Set<Boolean> getFlags();
}
}
