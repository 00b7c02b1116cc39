/*
 * A callback taking a single argument, whose kind selects one of five jobs on a captured object.
 * The jobs are creating a search list view model from team navigation arguments, binding a
 * button's enabled condition, tagging a chan module group, adding a filter section to a form, and
 * marking a message as sending with its upload progress. Branches 0 and the last one return a
 * computed value, while the others return Unit.
 */
package app.compose2

import app.prescription.filter.ExchangeFilterState
import app.ui.actions.CareTeamViewModel
import app.ui.form2.EmptyViewField
import app.ui.search.SearchListViewModel
import fr.syvator.app.domain.entities.ChanModule
import fr.syvator.app.domain.entities.Message
import fr.syvator.app.domain.entities.SendStatus
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.directory.SpecificTeamHomeFragment
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.fields.ButtonField
import results.Resource

class CaptureInvoker(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Each navArgs read supplies team and entity: the store key pairs team with entity,
        // Entities receives entity twice, and the view model built by the factory is returned.
        0 -> {
            val factory = p1 as SearchListViewModel.Factory
            val fragment = captured as SpecificTeamHomeFragment
            val args = fragment.navArgs
            val teamArgs = fragment.navArgs
            val entityArgs = fragment.navArgs
            val key = TeamStoreKey(teamArgs.team, entityArgs.entity)
            val firstEntityArgs = fragment.navArgs
            val secondEntityArgs = fragment.navArgs
            val entities = SearchListIdentifier.Entities(firstEntityArgs.entity, secondEntityArgs.entity)
            factory.create(args.team, key, null, entities)
        }

        1 -> {
            (p1 as ButtonField).enabledCondition = (captured as CareTeamViewModel).buttonCondition
            Unit
        }

        // The tag is the fixed prefix plus the module's raw value, so raw "abc" gives
        // "chan-module-group-abc"; the group holds one empty view field.
        2 -> {
            val builder = p1 as GroupBuilder
            with(builder) {
                tag = "chan-module-group-" + (captured as ChanModule).raw
                +EmptyViewField(null)
            }
            Unit
        }

        // Adds one group built by FormSectionLambda kind 4 around the captured filter state.
        3 -> {
            val builder = p1 as FormBuilder
            val filterState = captured as ExchangeFilterState
            with(builder) {
                +group(FormSectionLambda(4, filterState) as GroupBuilder.() -> Unit)
            }
            Unit
        }

        else -> {
            // A null message returns null; otherwise the copy is in SENDING state and carries the
            // current percent both on the message and inside its extra data.
            val message = p1 as Message?
            if (message == null) {
                null
            } else {
                val progressState = captured as Resource.ResourceProgress
                val progress = progressState.progress.getPercent()
                // getPercent() is called again here rather than reusing progress. extraData
                // stays null when the message has none.
                val extraData = message.extraData?.copy(uploadProgress = progressState.progress.getPercent())
                message.copy(sendState = SendStatus.SENDING, uploadProgress = progress, extraData = extraData)
            }
        }
    }
}
