package poll

import app.conference.SwitchingCallback
import app.forms.MultiCaseLambda
import app.ui.form.PhoneTrustedCheck
import app.ui.form.ScreenFormLambda
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.group

/**
 * The new-poll form, in its order: the question, the "response" group (two responses to start,
 * the add-response button; at least two distinct responses), the options (multiple answers,
 * anonymous vote, end date), then the create button that sends the poll.
 */
internal class NewPollFormBuilder(private val viewModel: NewPollViewModel) : (FormBuilder) -> Unit {
    override fun invoke(builder: FormBuilder) {
        builder.unaryPlus(builder.group { PhoneTrustedCheck(5).invoke(this) })
        val responses = builder.group { ScreenFormLambda(5, viewModel).invoke(this) }
        responses.addRule(PollMinimumResponsesRule(responses))
        responses.addRule(DuplicateResponseRule(responses))
        builder.unaryPlus(responses)
        builder.unaryPlus(builder.group { MultiCaseLambda(12, viewModel).invoke(this) })
        builder.unaryPlus(builder.group { SwitchingCallback(6, viewModel).invoke(this) })
    }
}
