package pelbevan.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import fr.syvator.app.R
import fr.syvator.app.domain.entities.BaseAttachment

@Composable
internal fun LazyItemScope.SummaryItemContent(
    state: PelbeVanState,
    onEvent: (PelbeVanEffect) -> Unit,
    viewModel: PelbeVanSummaryViewModel,
    onAttachmentClick: (BaseAttachment) -> Unit,
    attachmentHandler: NavHostController,
) {
    val title = stringResource(R.string.ok_chimio_summary_actions_todo)
    // Remembered with no keys, so the card always gets the same no-op instance and does not
    // recompose because of a new lambda.
    val onClick: () -> Unit = remember { {} }
    PelbeVanSummaryCard(
        title = title,
        onClick = onClick
    ) {
        // Runs in the card's column scope, which PelbeVanSummaryCardContent needs as its receiver.
        PelbeVanSummaryCardContent(
            state = state,
            onEvent = onEvent,
            viewModel = viewModel,
            onAttachmentClick = onAttachmentClick,
            attachmentHandler = attachmentHandler,
        )
    }
}
