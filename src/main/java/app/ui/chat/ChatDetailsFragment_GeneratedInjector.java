package app.ui.chat;

import fr.syvator.app.ui.chat.details.ChatDetailsFragment;

/**
 * ChatDetailsFragmentBase casts its component to this type to inject the fragment.
 */
public interface ChatDetailsFragment_GeneratedInjector {

    void injectChatDetailsFragment(ChatDetailsFragment fragment);
}
