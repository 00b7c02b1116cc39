/*
 * Emits an OpenChanSearch event carrying the request held in searchRequest onto the view model's
 * events, driven by hand as a state machine. create builds a new instance with the same view model
 * and request; invoke builds one and runs invokeSuspend on it; label records whether the emission
 * has started.
 */
package fr.syvator.app.ui.invitations

import fr.syvator.app.ui.search.SearchDestination

@wk.e_2(
    c = "fr.syvator.app.ui.invitations.PrilaTorViewModel\$onSearchChanClicked\$1",
    f = "PrilaTorViewModel.kt",
    l = [1511],
    m = "invokeSuspend"
)
class SearchChanClickedCoroutine(
    val viewModel: PrilaTorViewModel,
    val searchRequest: kotlin.jvm.internal.e0_2<SearchDestination.ChanSearch>,
    completion: uk.e_2<*>?
) : wk.i(2, completion as uk.e_2<Any?>?), el.p_2<Any?, Any?, Any?> {
    var label = 0

    override fun create(value: Any?, completion: uk.e_2<*>): uk.e_2<qk.f0_2> =
        SearchChanClickedCoroutine(viewModel, searchRequest, completion) as uk.e_2<qk.f0_2>

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as fo.d0_2, p2 as uk.e_2<*>) as SearchChanClickedCoroutine).invokeSuspend(qk.f0_2.a)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = vk.a_2.COROUTINE_SUSPENDED

        // Label 0 is the first run and emits the event. Label 1 means an earlier emit suspended
        // and this is its resumption, so nothing more is emitted. Any other label throws.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            qk.r_2.b(result)
        } else {
            qk.r_2.b(result)
            val events = viewModel.events
            val event = PrilaTorEvent.OpenChanSearch(searchRequest.m)
            // The label is set before the emit, so a resumption after suspension takes the label 1
            // branch and does not emit twice.
            label = 1
            if (events.emit(event, this) === suspended) {
                return suspended
            }
        }

        return qk.f0_2.a
    }
}
