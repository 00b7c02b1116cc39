package chanlist

import fr.syvator.app.domain.entities.Chan

/** What a chan list sends to its screen (ChatActionRunnable's last kind hands on a [Select]). */
sealed class ChanListEvent {
    /** A chan of the list picked. */
    data class Select(val chan: Chan) : ChanListEvent()
}
