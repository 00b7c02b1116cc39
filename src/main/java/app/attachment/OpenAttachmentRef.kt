package app.attachment

import androidx.lifecycle.viewModelScope
import fr.syvator.app.domain.entities.pelbevan.PelbeVanSummary
import kotlinx.coroutines.launch
import pelbevan.ui.OpenAttachmentEffect
import pelbevan.ui.PelbeVanActionInformationViewModel

/** A report's attachment press: the view model asks its screen to open [checkUp]'s attachment. */
class OpenAttachmentRef(
    private val viewModel: PelbeVanActionInformationViewModel,
    private val checkUp: PelbeVanSummary.CheckUp,
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch { OpenAttachmentEffect(viewModel, checkUp.attachment).invoke() }
    }
}
