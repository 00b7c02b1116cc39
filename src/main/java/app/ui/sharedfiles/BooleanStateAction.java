/*
 * A no-argument action over one MutableState holding a Boolean: kind 0 sets it to false, and any
 * other kind flips it. Each call returns kotlin.Unit.INSTANCE.
 */
package app.ui.sharedfiles;

public final class BooleanStateAction implements kotlin.jvm.functions.Function0 {
  public final int kind;
  public final androidx.compose.runtime.MutableState state;

  public BooleanStateAction(final androidx.compose.runtime.MutableState state, final int kind) {
    this.kind = kind;
    this.state = state;
  }

  @Override
  public final Object invoke() {
    int ifCondition = kind;
    Object result;
    switch (ifCondition) {
      case 0:
        state.setValue(false);
        result = kotlin.Unit.INSTANCE;
        break;
      default:
        // XOR with true negates the value, so true becomes false and false becomes true; a null
        // state value fails at booleanValue().
        boolean toggled = ((Boolean)state.getValue()).booleanValue() ^ true;
        state.setValue(toggled);
        result = kotlin.Unit.INSTANCE;
    }
    return result;
  }
}
