package pelbevan.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.search.PlChipAppearance.Companion.DisabledAppearanceFactory
import app.search.NavigationTitleBar
import app.search.PlChipModel
import app.search.PlChips
import app.text.StringResource
import form.pager.HighlightedText
import form.pager.PlThemedText
import fr.syvator.app.R
import fr.syvator.app.domain.entities.BaseAttachment
import fr.syvator.app.domain.entities.pelbevan.PelbeVanActionType
import kotlinx.collections.immutable.persistentListOf
import timber.log.Timber

@Composable
internal fun ColumnScope.PelbeVanSummaryCardContent(
    state: PelbeVanState,
    onEvent: (PelbeVanEffect) -> Unit,
    viewModel: PelbeVanSummaryViewModel,
    onAttachmentClick: (BaseAttachment) -> Unit,
    attachmentHandler: NavHostController,
) {
    val name = state.data.summary?.todo?.name
    // A non-null name means summary is non-null too, so the summary!! reads inside this block
    // cannot throw.
    if (name != null) {
        Text(
            text = name,
        )

        PlChips(
            chips = persistentListOf(
                PlChipModel(
                    text = StringResource(
                        R.string.ok_chimio_summary_tag_cycle,
                        persistentListOf(
                            state
                                .data
                                .summary!!
                                .model
                                .cycle
                        )
                    ),
                    appearance = DisabledAppearanceFactory
                ),
                PlChipModel(
                    text = StringResource(
                        R.string.ok_chimio_summary_tag_current_day,
                        persistentListOf(state.data.summary!!.currentDay)
                    ),
                    appearance = DisabledAppearanceFactory
                )
            ),
        )
        HorizontalDivider()
    }

    // Shown only when the next-action-days text is present.
    state.data.summaryNextActionDays?.also {
        Text(
            text = it.resolve(),
        )
    }
    state.data.before?.also { before ->
        val daysBefore = state.data.summary?.todo?.before
        // A null, zero or negative day count falls through to plain text. For example, before = 3
        // gives highlighted text and before = 0 gives plain text.
        if (daysBefore != null && daysBefore.toInt() > 0) {
            HighlightedText(
                text = before.resolve(),
                icon = null,
            )
        } else {
            PlThemedText(
                text = before.resolve(),
            )
        }
    }

    // The action name is drawn before the rights check, so it still appears when the rest of the
    // block is skipped.
    state.data.listOfTodoAction.forEach { action ->
        Text(
            text = action.name,
            style = MaterialTheme.typography.titleMedium,
        )
        // A member missing from the map, or one whose hasRight is false or null, takes the else
        // branch, which names the required performer.
        if (state.data.members[action.by]?.hasRight == true) {
            // Only the navigation bar shows this label, but the label also acts as a gate: an
            // Unknown type yields null, and the action gets only its name.
            val label = when (val type = action.type) {
                PelbeVanActionType.Confirmation ->
                    StringResource(R.string.ok_chimio_summary_action_confirmation)

                PelbeVanActionType.Evaluation ->
                    StringResource(R.string.ok_chimio_summary_action_evaluation)

                PelbeVanActionType.Planning ->
                    StringResource(R.string.ok_chimio_summary_action_planning)

                PelbeVanActionType.Upload ->
                    StringResource(R.string.ok_chimio_summary_action_upload)

                PelbeVanActionType.Validation ->
                    StringResource(R.string.ok_chimio_summary_action_validation)

                is PelbeVanActionType.Unknown -> {
                    Timber.w("Unknown action type - ${type.raw}")
                    // The warning is logged on each composition that reaches this action, not just
                    // once.
                    null
                }
            } ?: return@forEach

            when (action.type) {
                PelbeVanActionType.Confirmation -> {
                    // The button stays disabled while the action's slug is in isActionLoading,
                    // until the posting code removes it.
                    val enabled = !state.isActionLoading.contains(action.slug)
                    // Keyed on onEvent and action, so the click lambda is rebuilt only when one of
                    // them changes. This keeps the argument stable across recompositions.
                    val onConfirmClick: () -> Unit = remember(onEvent, action) {
                        {
                            onEvent(
                                PelbeVanEffect.PostConfirmation(
                                    action.slug
                                )
                            )
                        }
                    }
                    ConfirmationRequiredSummary(
                        enabled = enabled,
                        onClick = onConfirmClick,
                    )
                }

                PelbeVanActionType.Upload -> {
                    val enabled = !state.isActionLoading.contains(action.slug)
                    // Each call of the remembered producer creates a new temporary image URI and
                    // stores it in the UI state as actionUploadTmpUri.
                    val uriProducer = remember(viewModel) { InitTempImgReference(viewModel) }
                    // Hands the picked image source and this action to the view model's upload.
                    val onResult: (ImageSource) -> Unit = remember(viewModel, action) {
                        { success -> viewModel.uploadAction(action, success) }
                    }
                    PhotoUploadSheet(
                        isDone = enabled,
                        progress = state.actionUploadProgress,
                        onPick = uriProducer,
                        onResult = onResult,
                    )
                }

                else -> {
                    // A dated action is shown as a dated item whose attachments open through
                    // onAttachmentClick; an undated one becomes a titled bar that navigates to the
                    // action form.
                    if (action.date != null) {
                        DatedActionItem(action, onAttachmentClick)
                    } else {
                        val title = label.resolve()
                        // The navigation controller, view model and action are all keys, so a
                        // change to any of them rebuilds the click handler.
                        val onClick: () -> Unit = remember(attachmentHandler, viewModel, action) {
                            {
                                viewModel.navigateToPelbeVanAction(
                                    nav = attachmentHandler,
                                    form = action,
                                )
                            }
                        }
                        NavigationTitleBar(
                            title = title,
                            onClick = onClick,
                        )
                    }
                }
            }
        } else {
            val member = state.data.members[action.by]
            // With no matching member, the performer falls back to the generic "not available"
            // string instead of a name and label.
            val performer = if (member != null) {
                StringResource(
                    R.string.ok_chimio_summary_next_action_people_user_label,
                    persistentListOf(member.definition, member.label)
                )
            } else {
                StringResource(R.string.value_not_available)
            }
            Text(
                text = StringResource(
                    R.string.ok_chimio_summary_action_must_be_perfomed_by,
                    persistentListOf(performer)
                ).resolve(),
            )
        }
    }
}
