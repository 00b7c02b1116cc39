package app.prescription.documents

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import app.actions.SelectDocumentTabAction
import app.picker.DocumentsPickerUi
import app.scroll.NestedScrollUtils

/**
 * Picker content; state supplies the padding, while the launcher, callbacks and attachment state
 * feed the remembered callbacks.
 */
class DocumentsPickerContent(
    @JvmField val state: PaddingValues,
    @JvmField val pickerLauncher: ManagedActivityResultLauncher<Array<String>, Uri>,
    @JvmField val viewModel: AttachmentsUiState,
    @JvmField val onSelect: (DocumentPickerAction) -> Unit,
    @JvmField val onError: (String) -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        if ((flags and 3) == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        // The same pickerState goes to both calls below, so they read and update one state.
        val pickerState =
            d0.q0_2.a(0, 3, composer)
        val modifier = Modifier.nestedScroll(NestedScrollUtils.rememberNestedScrollConnection(composer), null)
        composer.startReplaceGroup(1427274758)
        val pickerLauncher = this.pickerLauncher
        val launcherChanged = composer.changedInstance(pickerLauncher)
        val viewModel = this.viewModel
        // Launcher and view-model are compared by instance, the two callbacks with changed; any
        // difference rebuilds the callback.
        val viewModelChanged = launcherChanged or composer.changedInstance(viewModel)
        val onSelect = this.onSelect
        val onSelectChanged = viewModelChanged or composer.changed(onSelect)
        val onError = this.onError
        val invalid = onSelectChanged or composer.changed(onError)
        var documentSlugCallback = composer.rememberedValue()
        if (invalid || documentSlugCallback === Composer.Empty) {
            documentSlugCallback = DocumentSlugCallback(viewModel, pickerLauncher, onSelect, onError)
            composer.updateRememberedValue(documentSlugCallback)
        }
        composer.endReplaceGroup()
        d0.d_2.a(
            modifier,
            pickerState,
            state,
            false,
            null,
            null,
            null,
            false,
            documentSlugCallback as (Any?) -> Unit,
            composer,
            0,
            248
        )
        // Read on every composition, so the count passed to Picker follows the attachment list.
        val documentsSize =
            viewModel.attachments.size
        composer.startReplaceGroup(1427341107)
        val selectChanged = composer.changed(onSelect)
        var selectDocumentTabAction = composer.rememberedValue()
        // The constant 1 is fixed, so only a new onSelect rebuilds this action.
        if (selectChanged || selectDocumentTabAction === Composer.Empty) {
            selectDocumentTabAction = SelectDocumentTabAction(1, onSelect)
            composer.updateRememberedValue(selectDocumentTabAction)
        }
        composer.endReplaceGroup()
        DocumentsPickerUi.Picker(
            pickerState,
            documentsSize,
            0,
            selectDocumentTabAction as () -> Unit,
            composer,
            0
        )
    }
}
