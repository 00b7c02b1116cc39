package app.chat

import app.lifecycle.compose.i

class DismissCallback(
    source: r5.j_2,
    private val viewModel: BoolState,
) : i {
    /**
     * Dismissal only sets the BoolState to true. source is not stored.
     */
    override fun a() {
        viewModel.update(true)
    }
}
