@file:JvmName("TransactionKt")

package io.github.brarotro.kotoseform

/**
 * The changes are processed when the scope within the function is completed.
 *
 * @param reload If true, the entire form will be reloaded after the changes are committed,
 *  triggering revalidation and causing the whole form to be refreshed.
 *  Set this to false if the entire form does not need to be refreshed. (i.e. only moving a [Field] from one [Group] to another)
 */
fun Form.formTransaction(
    reload: Boolean = true,
    init: Transaction.() -> Unit,
) {
    // init only records events. They are applied by execute after the block returns, so an
    // exception inside init applies nothing.
    Transaction(this, reload)
        .apply(init)
        .also { it.execute() }
}

/**
 * Same as [formTransaction], taking the form as an argument.
 */
fun transaction(
    form: Form,
    reload: Boolean = true,
    init: Transaction.() -> Unit,
) {
    Transaction(form, reload)
        .apply(init)
        .also { it.execute() }
}
