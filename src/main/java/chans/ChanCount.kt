package chans

import fr.syvator.app.domain.entities.Chan

/** The number a chan's search row shows beside its title: its members (a reading; nothing else counts a chan). */
val Chan.count: Int
    get() = members.size
