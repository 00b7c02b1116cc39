/*
 * A single-method contract for displaying a chat message modal bottom sheet fragment.
 */
package app.chat;

import fr.syvator.app.ui.chat.ChatMessageModalBottomSheet;

public interface ModalSheetShower {
    void show(ChatMessageModalBottomSheet fragment);
}
