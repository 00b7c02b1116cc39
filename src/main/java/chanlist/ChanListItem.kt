package chanlist

import fr.syvator.app.domain.entities.Chan

/** A chan of a list whose rows toggle; ShareActionHandler (kind 0) reports its chan's slug. */
data class ChanListItem(val chan: Chan)
