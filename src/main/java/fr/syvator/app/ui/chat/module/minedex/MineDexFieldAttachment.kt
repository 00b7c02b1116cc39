package fr.syvator.app.ui.chat.module.minedex

/**
 * The add button of a [MineDexFormField] (`attachment { onAdd { ... } }` in the add-patient form).
 */
class MineDexFieldAttachment {

    /** What the add button runs; null while the field has no add button. */
    var addAction: (() -> Unit)? = null
        private set

    /** Runs [action] when the add button is clicked. */
    fun onAdd(action: () -> Unit) {
        addAction = action
    }
}
