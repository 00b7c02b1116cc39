package navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import pelbevan.ui.InitTempImgReference
import pelbevan.ui.PelbeVanEffect
import pelbevan.ui.PelbeVanSummaryViewModel
import pelbevan.ui.PhotoUploadSheet

/**
 * The chemo upload action's screen (ActionDestination's destination for an upload action, whose
 * slug is the destination's "actionSlug" argument): the photo the action requires, taken or
 * picked, goes to the action through the chan's chemo summary view model (the one PelbeVanHome
 * holds, of the screen's view-tree owner), as the summary's own upload does.
 */
@Composable
fun UploadActionScreen() {
    val owner = checkNotNull(LocalView.current.findViewTreeViewModelStoreOwner()) { "no view model store owner" }
    val viewModel: PelbeVanSummaryViewModel = viewModel(viewModelStoreOwner = owner)
    val entry = LocalViewModelStoreOwner.current as NavBackStackEntry
    val actionSlug = checkNotNull(entry.arguments?.getString("actionSlug")) { "actionSlug arg not found" }
    val state by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    PhotoUploadSheet(
        isDone = actionSlug !in state.isActionLoading,
        progress = state.actionUploadProgress,
        onPick = remember(viewModel) { InitTempImgReference(viewModel) },
        onResult = { viewModel.dispatch(PelbeVanEffect.Upload(actionSlug, it)) },
    )
}
