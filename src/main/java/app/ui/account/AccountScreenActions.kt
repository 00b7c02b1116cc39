package app.ui.account

import androidx.lifecycle.viewModelScope
import app.ui.account.AccountInterfaceViewModel.AppOption
import fr.syvator.app.domain.entities.PinCodeInactiveTime
import fr.syvator.app.domain.entities.PreferenceDefinition
import kotlinx.coroutines.launch

/*
 * What AccountScreen reads and sends, over the interface tab's view model: its rows are those of
 * AccountInterfaceLazyColumnContent, and a tap does what that tab's row does.
 */

/**
 * AccountScreen's rows, in the interface tab's order: each preference's switch, the PIN code's
 * row while none is set, the auto-lock row (on with a delay set; it takes a tap when a PIN is set
 * and the delay may be edited, as AutoLockSettingItem) and the biometry's switch (it takes a tap
 * once a PIN is set, as BiometryItem).
 */
val AccountInterfaceViewModel.State.options: List<AppOption>
    get() = buildList {
        preferences.forEach { add(AppOption(AccountOptionType.Preference(it.definition), it.checked, it.enabled)) }
        if (!isPinCodeSet) add(AppOption(AccountOptionType.PinCode, checked = false, enabled = true))
        add(AppOption(AccountOptionType.AutoLock, inactiveLockTime != PinCodeInactiveTime.Never, isPinCodeSet && canEditLockTime))
        add(AppOption(AccountOptionType.Preference(PreferenceDefinition.BIOMETRY), isBiometryEnabled, isPinCodeSet))
    }

/**
 * The choices sheet's rows: every auto-lock delay, the current one on. As AutoLockOptionItem
 * allows them: none when the delay can't be edited; with a maximum (the account's
 * autolockTimeout), the delays up to it and not Never, unless the maximum is Never itself.
 */
val AccountInterfaceViewModel.State.choices: List<AppOption>
    get() = PinCodeInactiveTime.entries.map { time ->
        val maximum = autolockTimeout
        val allowed = canEditLockTime && (maximum == null || maximum == PinCodeInactiveTime.Never.timeInSec ||
            (time.timeInSec <= maximum && time.timeInSec != PinCodeInactiveTime.Never.timeInSec))
        AppOption(AccountOptionType.InactiveTime(time), time == inactiveLockTime, allowed)
    }

/**
 * A tapped row of AccountScreen: the PIN code's opens [showSetPinCodeModal], the auto-lock's the
 * choices ([showChoices]); the biometry's opens [showBiometryPrompt] where [enabled] (the device
 * offers biometric authentication); a preference's switch is saved as AutoLockOptionList saves
 * it (the dynamic colors in the local config, the others on the account, the row disabled until
 * the answer); nothing while its change is under way or with no current account.
 */
fun AccountInterfaceViewModel.onOptionSelected(
    option: AppOption,
    enabled: Boolean,
    showSetPinCodeModal: () -> Unit,
    showBiometryPrompt: () -> Unit,
    showChoices: () -> Unit,
) {
    when (val type = option.type) {
        AccountOptionType.PinCode -> showSetPinCodeModal()
        AccountOptionType.AutoLock -> showChoices()
        is AccountOptionType.InactiveTime -> onChoiceSelected(option)
        is AccountOptionType.Preference -> {
            val slug = type.definition.slug
            if (type.definition == PreferenceDefinition.BIOMETRY) {
                if (enabled) showBiometryPrompt()
            } else if (stateFlow.value.loading[slug] != true) {
                val account = accountDataSource.currentSlug() ?: return
                if (type.definition == PreferenceDefinition.USE_DYNAMIC_COLORS) {
                    val checked = stateFlow.value.preferences.find { it.definition == type.definition }?.checked ?: false
                    viewModelScope.launch(block = ToggleDynamicColors(this, account, !checked))
                } else {
                    updatePreference(slug, true)
                    viewModelScope.launch(block = SavePreference(this, account, slug))
                }
            }
        }
    }
}

/**
 * A delay chosen in the choices sheet: saved as the current account's auto-lock delay in the
 * secret store, as InactiveTimeSelectionAction saves it; [uiState] follows the store.
 */
fun AccountInterfaceViewModel.onChoiceSelected(choice: AppOption) {
    val time = (choice.type as? AccountOptionType.InactiveTime)?.time ?: return
    val account = accountDataSource.currentSlug() ?: return
    securitySecretProvider.updateAccount({ it.copy(inactiveLockTime = time.timeInSec) }, account)
}
