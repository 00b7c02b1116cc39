/*
 * Click handler that adds one response field to the form's "response" group. It builds a
 * transaction only when that group exists and the view model returns a free slot index; otherwise
 * the click does nothing.
 */
package poll

import io.github.brarotro.kotoseform.formTransaction

public class AddResponseAction(private val receiver: NewPollViewModel) : () -> Unit {
    override fun invoke() {
        val group = receiver.form.getGroupByTag("response");

        group?.let {
            val index = receiver.getNextResponseIndex();

            index?.let {
                receiver.form.formTransaction(init = AddResponseTransaction(receiver, group, it));
            }
        }
    }
}
