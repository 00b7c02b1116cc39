package app.ui.account

import androidx.annotation.StringRes
import fr.syvator.app.R
import fr.syvator.app.domain.entities.PinCodeInactiveTime
import fr.syvator.app.domain.entities.PreferenceDefinition

/**
 * What a row of AccountScreen ([AccountInterfaceViewModel.AppOption]) stands for, and its label:
 * the same settings as the interface tab's rows (AccountInterfaceLazyColumnContent) and the
 * auto-lock sheet's delays (AccountInactiveTimeListContent).
 */
sealed interface AccountOptionType {
    @get:StringRes
    val labelRes: Int

    /** An account preference's switch, the biometry's among them. */
    data class Preference(val definition: PreferenceDefinition) : AccountOptionType {
        override val labelRes: Int get() = definition.getLabelRes()
    }

    /** The PIN code's row: it opens the PIN code sheet. */
    data object PinCode : AccountOptionType {
        override val labelRes: Int get() = R.string.account_interface_pin_code_item_title
    }

    /** The auto-lock row: it opens the sheet of [InactiveTime] choices. */
    data object AutoLock : AccountOptionType {
        override val labelRes: Int get() = R.string.account_interface_auto_lock_item_title
    }

    /** One delay of the auto-lock sheet. */
    data class InactiveTime(val time: PinCodeInactiveTime) : AccountOptionType {
        override val labelRes: Int get() = time.label
    }
}
