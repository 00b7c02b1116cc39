package app.ui2;

import fr.syvator.app.ui.MainActivity;

/**
 * The DI component returned by generatedComponent() must implement this, or the cast in MainActivityBase
 * fails.
 */
public interface MainActivityInjector {

  void inject(MainActivity activity);
}
