package app.help;

import fr.syvator.app.ui.help.HelpActivity;

/**
 * HelpActivityBase.inject casts the object returned by generatedComponent() to this type before calling it.
 */
public interface HelpActivityInjector {
  void injectHelpActivity(HelpActivity activity);
}
