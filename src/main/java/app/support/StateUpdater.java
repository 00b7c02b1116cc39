/*
 * Performs one of four reads or writes on a single captured MutableState, chosen by id: setting it
 * to true, returning the current announcement, setting the chat input mode to NONE, or flipping a
 * boolean. The state's value type must fit the branch, since each branch casts or assigns without
 * checking.
 */
package app.support;

import androidx.compose.runtime.MutableState;

import app.chat.InputMode;

import fr.syvator.app.domain.entities.Announcement;
import fr.syvator.app.ui.announcement.AnnouncementViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateUpdater implements Function0 {
    public final int id;
    public final MutableState state;

    /**
     * The state comes first and the id second in this constructor.
     */
    public StateUpdater(MutableState mutableState, int i) {
        this.id = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 1:
                MutableState mutableState = this.state;
                // Indexes the announcements list with the state's current position, and an index
                // outside the list makes get throw.
                return ((AnnouncementViewModel.State) mutableState.getValue()).getAnnouncements().get(((AnnouncementViewModel.State) mutableState.getValue()).getCurrent());
            case 2:
                this.state.setValue(InputMode.NONE);
                return Unit.INSTANCE;
            default:
                MutableState mutableState2 = this.state;
                // Flips the stored boolean, for example false to true; a null value fails at
                // unboxing.
                mutableState2.setValue(Boolean.valueOf(!((Boolean) mutableState2.getValue()).booleanValue()));
                return Unit.INSTANCE;
        }
    }
}
