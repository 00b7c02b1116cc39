/*
 * Handles several form and UI events chosen by kind, casting first and second differently in each
 * case. Kind 0 adds a save button, and kind 1 handles a click offset in an AnnotatedString. Kind 3
 * reports a snackbar result to an ImageViewerActivity's view model. Every other kind, 2 included,
 * builds the MineDex patient form from a ConstantFilter of items.
 */
package app.chan.form

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import filters.ConstantFilter
import app.forms2.FormActionHandler
import app.forms2.FormInitializer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.material3.SnackbarResult as SnackbarOutcome
import app.support.FormBuilderLambda
import app.text.StringResource
import app.ui.form.FormCallback
import app.ui.form.FormSectionLambda
import app.ui.form2.FormActionLambda
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
import strings.toStringResource
import app.ui2.PlSnackbarEvent
import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.domain.entities.Entity
import fr.syvator.app.domain.entities.MineDexConstantItem
import fr.syvator.app.ui.chat.module.minedex.MineDexPatientViewModel
import fr.syvator.app.ui.invitations.PrilaTorFragment
import fr.syvator.app.ui.media.image.ImageViewerActivity
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.dsl.singleSelectionGroup
import timber.log.Timber

class FormSetupHandler(
    val kind: Int,
    val first: Any,
    val second: Any
) : Function1<Any?, Unit> {

    /**
     * Shortcut for the save-button case: kind is fixed to 0, with the mode as first and the click
     * action as second.
     */
    constructor(n1: FormMode, a: Function0<*>) : this(0, n1, a)

    override fun invoke(value: Any?) {
        // Here o1 holds second and n1 holds first; each branch below casts them to its own types.
        val o1 = second
        val n1 = first
        when (kind) {
            0 -> {
                val builder = value as GroupBuilder
                builder.unaryPlus(
                    builder.buttonField(
                        tag = "save-button",
                        title = when (n1 as FormMode) {
                            FormMode.CREATE -> StringResource(fr.syvator.app.R.string.create)
                            FormMode.EDIT -> StringResource(fr.syvator.app.R.string.save)
                        },
                        appearance = ButtonAppearance.DefaultButtonAppearance,
                        onClick = o1 as Function0<Unit>
                    )
                )
            }
            1 -> {
                val intValue = value as Int
                // Looks up the annotations over the single offset intValue to intValue, which are
                // those covering the clicked character. Only the first is used, and if there are
                // none the click is ignored.
                val annotation = (n1 as AnnotatedString).getStringAnnotations(intValue, intValue).firstOrNull()
                if (annotation != null) {
                    val logger = Timber.Forest
                    logger.d("ChatMessageHeader clicked: ${annotation.tag} - ${annotation.item}")
                    // Every annotation found is logged, but only PERSON ones pass their item to
                    // the callback in second.
                    if (annotation.tag == "PERSON") {
                        (o1 as Function1<Any?, Unit>).invoke(annotation.item)
                    }
                }
            }
            3 -> {
                val outcome = value as SnackbarOutcome
                (n1 as ImageViewerActivity).viewModel.onPlSnackbarEventConsumed(o1 as PlSnackbarEvent, outcome)
            }
            else -> {
                // Builds the MineDex form. There is a leading group, then one group per item
                // chosen by its type, then the optional dressing group, then two closing groups.
                val builder = value as FormBuilder
                builder.unaryPlus(builder.group { FormBuilderLambda(5).invoke(this) })
                // items is walked twice: first to add the item groups, then again to look for the
                // dressing slug.
                val items = n1 as ConstantFilter<*>
                val iterator = items.iterator()
                val viewModel = o1 as MineDexPatientViewModel
                while (iterator.hasNext()) {
                    val item = iterator.next() as MineDexConstantItem
                    // Types are matched exactly. For example, "Number" or any other unlisted type
                    // adds no group and is only logged.
                    when (item.type) {
                        "number" -> builder.unaryPlus(
                            builder.group(
                                FormActionLambda(
                                    2,
                                    viewModel,
                                    item
                                )
                            )
                        )

                        "textarea" -> builder.unaryPlus(
                            builder.group {
                                // The constant's group: its tag is the view model's prefix and the
                                // slug; the title label (first letter uppercased) and the input
                                // keyed by the bare slug.
                                tag = viewModel.constantPrefix + item.slug
                                +label(label = item.title.replaceFirstChar { it.uppercaseChar() }.toStringResource())
                                +input(tag = item.slug, placeholder = item.placeholder?.toStringResource())
                            }
                        )

                        "radio" -> builder.unaryPlus(
                            builder.singleSelectionGroup<String> {
                                FormActionHandler(
                                    5,
                                    item
                                ).invoke(this)
                            }
                        )

                        else -> Timber.Forest.d("MineDex add entry unknown type ${item.type}")
                    }
                }
                // Adds the dressing group at most once. An empty list, or one with no item slugged
                // dressing, leaves the run block early, while the first match breaks the loop. For
                // slugs [weight, dressing, dressing] the group is added once; for [] or [weight]
                // it is skipped.
                run {
                    if (!items.isEmpty()) {
                        val itemIterator = items.iterator()
                        while (true) {
                            if (!itemIterator.hasNext()) {
                                return@run
                            }
                            if ((itemIterator.next() as MineDexConstantItem).slug == "dressing") {
                                break
                            }
                        }
                        builder.unaryPlus(
                            builder.group { FormCallback(11, viewModel).invoke(this) }
                        )
                    }
                }
                // These two closing groups are added whatever the items are, even when the list is
                // empty.
                builder.unaryPlus(builder.group { FormInitializer(4).invoke(this) })
                builder.unaryPlus(builder.group { FormSectionLambda(7, viewModel).invoke(this) })
            }
        }
    }
}
