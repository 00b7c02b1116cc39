package app.ui.actions

import fr.syvator.app.domain.entities.Entity

/** The care team shown ([entity], null until loaded) and whether the archive confirmation is open ([saving]). */
data class ArchiveState(val entity: Entity?, val saving: Boolean)
