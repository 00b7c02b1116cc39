package app.forms2

import fr.syvator.app.domain.entities.PrescriberFormatted

/**
 * An entry of the registration search list as RegisterLazyColumnContent reads it: the search running, no
 * result, or one prescriber.
 */
sealed interface RegisterListResult {
    data object Loading : RegisterListResult

    data object Empty : RegisterListResult

    data class Item(val prescriber: PrescriberFormatted) : RegisterListResult
}
