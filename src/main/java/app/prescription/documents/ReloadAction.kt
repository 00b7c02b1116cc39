/*
 * A function object that calls reload on the model tab view model when invoked.
 */
package app.prescription.documents

class ReloadAction(
    private val receiver: RxSelDocsModelTabViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.reload()
    }
}
