/*
 * One callable class stands in for three callbacks, picked by arity. Arity 0 fills a FormBuilder
 * with the exchange details form, 1 stores a measured IntSize as a DpSize, and any other value
 * shows a chat message in the search fragment. Each branch casts receiver and arguments to the
 * types it expects, so a mismatched pair throws ClassCastException.
 */
package app.exchange

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import app.ui.form.GroupFormLambda
import app.util2.MutableState
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.domain.entities.exchange.ExchangeForm
import fr.syvator.app.ui.chat.search.ChatSearchMessageFragment
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.group

/**
 * Shared body of several one-argument callbacks; [arity] selects which one runs.
 */
class ConfigurationLambda(
    @JvmField val arity: Int,
    @JvmField val receiver: Any,
    @JvmField val `arguments`: Any
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (arity) {
            0 -> {
                // Builds the exchange details form: header group, conclusion fields, then the archive buttons
                val builder = value as FormBuilder
                builder.unaryPlus(builder.group(GroupFormLambda(1)))
                val viewModel = receiver as ExchangeDetailsViewModel
                // The conclusion fields are built by the view model's events from the
                // conclusionForm of the ExchangeForm passed as arguments.
                builder.unaryPlus(viewModel.events.build((`arguments` as ExchangeForm).conclusionForm))
                val setArchiveMode = viewModel::setArchiveMode
                val archive = viewModel::archive
                // The buttons group gets the view model's setArchiveMode and archive as its
                // callbacks, so the buttons toggle archive mode and submit.
                builder.unaryPlus(builder.group(FormButtonsLambda(0, setArchiveMode, archive)))
            }

            1 -> {
                // Stores the measured size converted to dp
                val size = value as IntSize
                val density = receiver as Density
                // toDp divides pixels by the density: a 300 by 120 px size at density 2.0 becomes
                // 150 by 60 dp.
                val dpSize = with(density) { DpSize(size.width.toDp(), size.height.toDp()) }
                @Suppress("UNCHECKED_CAST")
                val state = `arguments` as MutableState<DpSize>
                state.value = dpSize
            }

            else -> {
                // The cast only checks that the value is a String; the text itself is unused.
                value as String
                ChatSearchMessageFragment.showMessage(
                    receiver as ChatSearchMessageFragment,
                    `arguments` as ChatMessage
                )
            }
        }
        // Every branch yields Unit, which fits the (Any?) -> Any? signature.
        return Unit
    }
}
