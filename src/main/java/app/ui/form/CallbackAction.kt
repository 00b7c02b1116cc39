/*
 * Binds a string callback to a fixed value so it can run with no arguments.
 */
package app.ui.form

class CallbackAction(
    val callback: (String) -> Unit,
    val value: String
) : () -> Unit {
    override fun invoke() {
        callback(value)
    }
}
