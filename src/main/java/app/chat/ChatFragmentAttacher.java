/*
 * Declares a single callback, attachTo, that receives a ChatFragment instance to act on.
 */
package app.chat;

import fr.syvator.app.ui.chat.ChatFragment;

public interface ChatFragmentAttacher {
    void attachTo(ChatFragment chatFragment);
}
