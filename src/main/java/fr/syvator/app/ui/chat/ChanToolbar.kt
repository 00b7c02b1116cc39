package fr.syvator.app.ui.chat

import androidx.fragment.app.Fragment
import app.chat.ToolbarConfig
import display.chanTitle
import fr.syvator.app.domain.entities.Chan
import app.text.StringResource as str

/**
 * The toolbar of a chan's screen follows the chan: its title, and its description as subtitle (as
 * ToolbarConfigFlow maps it). A chan not loaded yet clears both.
 */
fun onTeamChanged(fragment: Fragment, chan: Chan?) {
    fragment.applyToolbarConfig(
        ToolbarConfig(
            chan?.let { chanTitle(it) },
            chan?.description?.let { str(text = it) },
        )
    )
}
