/*
 * Callback that triggers the captured model-tab view model's next-page load.
 */
package app.prescription.documents

class ReceiverFunctionRef(private val receiver: RxSelDocsModelTabViewModel) : Function0<Unit> {
    override fun invoke() = receiver.loadNextPage()
}
