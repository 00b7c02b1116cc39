/*
 * Callback that triggers the captured pack-tab view model's next-page load.
 */
package app.prescription.documents

class ReceiverFunctionRefAlt(private val receiver: RxSelDocsPackTabViewModel) : Function0<Unit> {
    override fun invoke() = receiver.loadNextPage()
}
