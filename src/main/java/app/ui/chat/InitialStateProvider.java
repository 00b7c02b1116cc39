package app.ui.chat;

public final class InitialStateProvider implements kotlin.jvm.functions.Function0 {
  public final int kind;

  public InitialStateProvider(final int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    // Kind 0 builds a new value on every call; any other kind returns kotlin.Unit.INSTANCE.
    switch (kind) {
      case 0:
        return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(TextFieldValues.textFieldValue(""), androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
      default:
        return kotlin.Unit.INSTANCE;
    }
  }
}
