package app.ui.sharedfiles;

/**
 * Does nothing; every call returns qk.f0_2.a.
 */
public final class NoOpAction implements el.a_2 {
  @Override
  public final Object c() {
    return qk.f0_2.a;
  }
}
