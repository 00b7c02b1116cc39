package fr.syvator.app.ui.invitations

import fr.syvator.app.domain.entities.account.AccountInvitationSearchRequest
import fr.syvator.app.domain.entities.account.AccountInvitationSearchResponse
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Group

@kotlin.coroutines.jvm.internal.DebugMetadata(
    c = "fr.syvator.app.ui.invitations.PrilaTorViewModel\$onSearchFormNextClicked\$1",
    f = "PrilaTorViewModel.kt",
    l = [1589],
    m = "invokeSuspend",
)
/**
 * Searches for an account matching query, then moves the form to FormReady or FormPartial.
 * fallbackEmail and fallbackPhone are used when the account gives no value.
 */
class SearchFormNextClickedContinuation(
    val next: Group?,
    val viewModel: PrilaTorViewModel,
    val query: String,
    val fallbackEmail: String,
    val fallbackPhone: String,
    completion: kotlin.coroutines.Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion), kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<in kotlin.Unit>, Any?> {
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<kotlin.Unit> {
        return SearchFormNextClickedContinuation(
            next,
            viewModel,
            query,
            fallbackEmail,
            fallbackPhone,
            completion as kotlin.coroutines.Continuation<Any?>,
        ) as kotlin.coroutines.Continuation<kotlin.Unit>
    }

    override fun invoke(scope: kotlinx.coroutines.CoroutineScope, completion: kotlin.coroutines.Continuation<in kotlin.Unit>): Any? {
        return (create(scope, completion) as SearchFormNextClickedContinuation).invokeSuspend(kotlin.Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED
        val group = this.next
        val viewModel = this.viewModel
        when (this.label) {
            0 -> {
                kotlin.ResultKt.throwOnFailure(outcome)
                // The next group stays disabled while the request runs. Only the error path turns
                // it back on, so a success leaves it disabled.
                group?.enabledCondition = Condition.False
                val repository = viewModel.repository
                val request = AccountInvitationSearchRequest(query)
                // The label is set before the call, so resuming after suspension goes straight to
                // reading the response.
                this.label = 1
                val slug = viewModel.accountSlug
                outcome = sg.r0_2.a(repository, sg.e_2(repository, slug, request, null), this)
                if (outcome === suspended) {
                    return suspended
                }
            }
            1 -> kotlin.ResultKt.throwOnFailure(outcome)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val response = outcome as ug.e_2
        if (response is ug.e_2.a_2) {
            viewModel.setError(response.b())
            group?.enabledCondition = Condition.True
        } else {
            // Any response other than the error or success variant throws.
            if (response !is ug.e_2.b_2) {
                throw kotlin.NoWhenBranchMatchedException()
            }
            val data = response.a as AccountInvitationSearchResponse
            val account = data.account
            // This is false when account is null, so the account!! below cannot fail.
            val invited = account?.status == "20-invited"
            // An invited account with a user slug is ready, anything else is partial
            if (invited && account!!.userSlug != null) {
                val userSlug = account.userSlug
                val firstname = account.firstname
                val lastname = account.lastname
                // If the account has no email list, or nothing comes from it, fallbackEmail is
                // used. The phone follows the same rule.
                val email = account.emails?.let { emails -> kotlin.collections.firstOrNull(emails) } ?: fallbackEmail
                val phone = account.phones?.let { phones -> kotlin.collections.firstOrNull(phones) } ?: fallbackPhone
                viewModel.setFormAction(
                    PrilaTorViewModel.FormAction.FormReady(userSlug, firstname, lastname, email, phone),
                )
            } else {
                // A null account still yields FormPartial, with a null slug and names and both
                // fallbacks.
                val slug = data.account?.slug
                val firstname = data.account?.firstname
                val lastname = data.account?.lastname
                val email = data.account?.emails?.let { emails -> kotlin.collections.firstOrNull(emails) } ?: fallbackEmail
                val phone = data.account?.phones?.let { phones -> kotlin.collections.firstOrNull(phones) } ?: fallbackPhone
                viewModel.setFormAction(
                    PrilaTorViewModel.FormAction.FormPartial(slug, firstname, lastname, email, phone),
                )
            }
        }
        return kotlin.Unit
    }
}
