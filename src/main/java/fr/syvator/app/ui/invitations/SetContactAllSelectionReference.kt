/*
 * Selects or clears all contacts at once. True stores the contact of each entry in the current
 * dataSource into selectedContacts. False stores an empty list.
 */
package fr.syvator.app.ui.invitations

class SetContactAllSelectionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), kotlin.jvm.functions.Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val isSelected = p1 as Boolean
        val viewModel = this.receiver as ContactSelectionViewModel

        viewModel.selectedContacts.value = (
            if (isSelected) viewModel.uiState.value.dataSource.map(ContactSelectionViewModel.AggregatedContact::contact)
            else emptyList()
        )

        return kotlin.Unit
    }
}
