package forms

import fr.syvator.app.domain.entities.PrescriberFormatted

/**
 * What the registration search list (RegisterLazyColumnContent) hands on: the way on without a pick, and a
 * picked prescriber.
 */
interface RegisterPrescriberActions {
    fun onContinue()

    fun onPrescriberSelected(prescriber: PrescriberFormatted)
}
