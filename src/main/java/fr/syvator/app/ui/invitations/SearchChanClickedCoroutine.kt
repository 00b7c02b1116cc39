package fr.syvator.app.ui.invitations

import fr.syvator.app.ui.search.SearchDestination

@kotlin.coroutines.jvm.internal.DebugMetadata(
    c = "fr.syvator.app.ui.invitations.PrilaTorViewModel\$onSearchChanClicked\$1",
    f = "PrilaTorViewModel.kt",
    l = [1511],
    m = "invokeSuspend"
)
/**
 * Emits OpenChanSearch on viewModel.events with the destination held in searchRequest.
 */
class SearchChanClickedCoroutine(
    val viewModel: PrilaTorViewModel,
    val searchRequest: kotlin.jvm.internal.Ref.ObjectRef<SearchDestination.ChanSearch>,
    completion: kotlin.coroutines.Continuation<*>?
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion as kotlin.coroutines.Continuation<Any?>?), kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    var label = 0

    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<kotlin.Unit> =
        SearchChanClickedCoroutine(viewModel, searchRequest, completion) as kotlin.coroutines.Continuation<kotlin.Unit>

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as kotlinx.coroutines.CoroutineScope, p2 as kotlin.coroutines.Continuation<*>) as SearchChanClickedCoroutine).invokeSuspend(kotlin.Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED

        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            kotlin.ResultKt.throwOnFailure(result)
        } else {
            kotlin.ResultKt.throwOnFailure(result)
            val events = viewModel.events
            // searchRequest.m is read when the coroutine runs, so the last value stored by
            // SearchChanGroupsReference is used.
            val event = PrilaTorEvent.OpenChanSearch(searchRequest.m)
            // Set before emit, so a resumed emission only returns.
            label = 1
            if (events.emit(event, this) === suspended) {
                return suspended
            }
        }

        return kotlin.Unit
    }
}
