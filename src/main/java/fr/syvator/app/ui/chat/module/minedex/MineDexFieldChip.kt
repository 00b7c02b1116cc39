package fr.syvator.app.ui.chat.module.minedex

/**
 * The value chip of a [MineDexFormField] (`chip { removable { onRemove { ... } } }` in the
 * add-patient form): a removable chip shows a remove button that runs [removeAction].
 */
class MineDexFieldChip {

    /** What the chip's remove button runs; null while the chip can't be removed. */
    var removeAction: (() -> Unit)? = null
        private set

    /** Makes the chip removable; [init] says what removing it does. */
    fun removable(init: MineDexFieldChip.() -> Unit) {
        init()
    }

    /** Runs [action] when the chip's remove button is clicked. */
    fun onRemove(action: () -> Unit) {
        removeAction = action
    }
}
