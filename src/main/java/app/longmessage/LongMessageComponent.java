/*
 * Declares the injection entry point that LongMessageBaseActivity.inject() calls for a
 * LongMessageActivity.
 */
package app.longmessage;

import fr.syvator.app.ui.chat.longmessage.LongMessageActivity;

public interface LongMessageComponent {
  void injectActivity(LongMessageActivity longMessageActivity);
}
