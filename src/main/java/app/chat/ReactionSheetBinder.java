/*
 * Declares a single callback, bindTo, that receives a ReactionModalBottomSheet to work on.
 */
package app.chat;

import fr.syvator.app.ui.chat.ReactionModalBottomSheet;

public interface ReactionSheetBinder {
    void bindTo(ReactionModalBottomSheet reactionModalBottomSheet);
}
