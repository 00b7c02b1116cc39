package fr.syvator.app.ui.chat

import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.domain.entities.VideoConference

// The values are ignored: each new combination only re-triggers the menu reload.
suspend fun reloadMenu(
    chan: Chan?,
    conference: VideoConference?,
) {
}
