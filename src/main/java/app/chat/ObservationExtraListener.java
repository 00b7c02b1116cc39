package app.chat;

import fr.syvator.app.ui.chat.ChatMessageObservationExtraFragment;

/**
 * Component entry that receives the observation fragment when it is attached.
 */

public interface ObservationExtraListener {
    /**
     * BaseObservationFragment calls this once per instance, on its first attach.
     */
    void bindObservationFragment(ChatMessageObservationExtraFragment fragment);
}
