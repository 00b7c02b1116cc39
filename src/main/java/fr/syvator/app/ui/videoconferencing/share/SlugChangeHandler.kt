package fr.syvator.app.ui.videoconferencing.share

import fr.syvator.app.domain.entities.Chan

/**
 * A chan row's toggle handler (ChanItemComposable remembers one per onChanClick): switching a
 * chan on picks it as the share target.
 */
class SlugChangeHandler(private val onChanClick: (Chan) -> Unit) : (Chan, Boolean) -> Unit {
    override fun invoke(chan: Chan, checked: Boolean) {
        if (checked) onChanClick(chan)
    }
}
