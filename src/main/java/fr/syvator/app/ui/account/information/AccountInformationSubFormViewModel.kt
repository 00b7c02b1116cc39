/*
 * Runs a multi-step account-information sub-form, where a navigation argument picks the first step
 * and a form for that step is built once the account repository emits a non-null account. The
 * current step, which owns its form, is held in a state flow that the UI observes. Showing a step
 * removes the listeners from the previous form before swapping in a new one. Verification steps at
 * once request a code from the balancer repository and disable the matching form group while it
 * runs. Failures are written into the form's "error" field, successes are pushed to the event
 * queue as snackbar events, and outcomes are delivered through a channel exposed as a flow.
 */
package fr.syvator.app.ui.account.information

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.hilt.base.EventQueue
import app.ui.form2.OrganizationErrorField
import app.ui.form.FormLambda2
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Account
import fr.syvator.app.domain.entities.account.EmailRequest
import fr.syvator.app.domain.entities.account.PhoneRequest
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.form
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import app.repository.AccountRepository
import app.repository.BalancerRepository
import app.repository.invoke
import app.repository.BalancerSendPhoneTokenContinuation
import app.repository.JsonMapper
import app.repository.SendAccountEmailTokenContinuation
import app.storage.AppResources
import results.Outcome as ApiOutcome
import app.ui2.PlSnackbarEvent

@HiltViewModel
class AccountInformationSubFormViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val accountRepository: AccountRepository,
    internal val balancerRepository: BalancerRepository,
    private val resourceHelper: AppResources,
) : ViewModel() {
    /**
     * Parcelable so a step type can be passed as the "type" saved-state argument; the verification
     * variants carry the address or number that a code is sent to.
     */
    sealed class Type : Parcelable {
        @Parcelize
        data object EmailType : Type()

        @Parcelize
        data object PasswordType : Type()

        @Parcelize
        data object PhoneType : Type()

        @Parcelize
        data class EmailVerificationType(val email: String) : Type()

        @Parcelize
        data class PhoneVerificationType(val phone: String) : Type()
    }

    /**
     * Pairs a built form with the Type it came from, so currentType can recover the email or phone
     * for the retry handlers.
     */
    abstract class Step(val type: Type) {
        abstract val form: Form

        data class Email(override val form: Form) : Step(Type.EmailType)
        data class Password(override val form: Form) : Step(Type.PasswordType)
        data class Phone(override val form: Form) : Step(Type.PhoneType)

        data class EmailVerification(override val form: Form, val email: String) :
            Step(Type.EmailVerificationType(email))

        data class PhoneVerification(override val form: Form, val phone: String) :
            Step(Type.PhoneVerificationType(phone))
    }

    /**
     * Results delivered on eventChannel and read through eventFlow.
     */
    abstract class Outcome : Parcelable {
        @Parcelize
        data object Success : Outcome()

        @Parcelize
        data object PasswordChanged : Outcome()
    }

    val eventDispatcher = EventQueue()
    /**
     * Latest value from accountRepository.accountState; both verification requests return early
     * without doing anything while it is null.
     */
    internal var account: Account? = null
    /**
     * Created with the default rendezvous capacity, so a send suspends until a collector takes it,
     * and receiveAsFlow hands each outcome to only one collector.
     */
    internal val eventChannel = Channel<Outcome>()
    val eventFlow = eventChannel.receiveAsFlow()

    private val args: AccountInformationSubFormArgs

    // Reads the required "type" navigation argument from the saved state
    init {
        // Fails fast when the argument was never supplied; a key that is present but holds null is
        // rejected below instead.
        if (!savedStateHandle.contains("type")) {
            throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
        }
        if (!Parcelable::class.java.isAssignableFrom(Type::class.java) &&
            !Serializable::class.java.isAssignableFrom(Type::class.java)
        ) {
            throw UnsupportedOperationException(
                Type::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        val type = savedStateHandle.get<Type>("type")
            ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
        args = AccountInformationSubFormArgs(type)
    }

    data class UiState(val step: Step? = null)

    /**
     * step stays null until the first non-null account arrives, so the UI sees no form before
     * then.
     */
    private val stepState = MutableStateFlow(UiState())
    val stepFlow = stepState.asStateFlow()

    init {
        viewModelScope.launch {
            // Only the first non-null account triggers showStep, because after that step is no
            // longer null. For example, emissions null, A, B leave the step unset on null, show
            // the argument's step on A, and only refresh account on B.
            accountRepository.accountState.collectLatest { state ->
                account = state
                val step = stepState.value.step
                if (step == null && state != null) showStep(args.type)
            }
        }
    }

    /**
     * Order matters: the old form's listeners are detached first, then the new step is stored, and
     * only then is a code requested, because the request functions look up their group through
     * currentForm and must find the new form.
     */
    internal fun showStep(type: Type) {
        currentForm()?.removeAllListeners()
        val form = form { FormLambda2(0, type, this@AccountInformationSubFormViewModel).invoke(this) }
        stepState.update {
            it.copy(
                step = when (type) {
                    Type.EmailType -> Step.Email(form)
                    Type.PasswordType -> Step.Password(form)
                    Type.PhoneType -> Step.Phone(form)
                    is Type.EmailVerificationType -> Step.EmailVerification(form, type.email)
                    is Type.PhoneVerificationType -> Step.PhoneVerification(form, type.phone)
                }
            )
        }
        when (type) {
            Type.EmailType, Type.PasswordType, Type.PhoneType -> {}
            is Type.EmailVerificationType -> requestEmailVerification(type.email)
            is Type.PhoneVerificationType -> requestPhoneVerification(type.phone)
        }
    }

    fun requestEmailVerification(email: String) {
        val account = this.account ?: return
        // Captured before launching, so re-enabling after the request targets this same group even
        // if the step changes meanwhile.
        val methodGroup = currentForm()?.getGroupByTag("email-verification-group")
        // Keeps the group from being used again while the request is in flight; it is re-enabled
        // after either outcome.
        methodGroup?.enabledCondition = Condition.False
        viewModelScope.launch {
            when (
                val outcome = JsonMapper.runInDispatcher(balancerRepository) {
                    SendAccountEmailTokenContinuation(
                        balancerRepository,
                        account.slug,
                        EmailRequest(email),
                    ).invoke()
                }
            ) {
                is ApiOutcome.OutcomeError ->
                    showError(outcome.errorMessage)

                is ApiOutcome.OutcomeSuccess -> postEvent(
                    PlSnackbarEvent(
                        resourceHelper.getStringResource(
                            R.string.account_information_verification_code_sent,
                        ),
                    )
                )
            }
            // Runs after both the error and the success branch, so the group never stays disabled
            // once the call returns.
            methodGroup?.enabledCondition = Condition.True
        }
    }

    fun requestPhoneVerification(phone: String) {
        val account = this.account ?: return
        // Same flow as the email request, using the phone group and the phone token call.
        val methodGroup = currentForm()?.getGroupByTag("phone-verification-group")
        methodGroup?.enabledCondition = Condition.False
        viewModelScope.launch {
            when (
                val outcome = JsonMapper.runInDispatcher(balancerRepository) {
                    BalancerSendPhoneTokenContinuation(
                        balancerRepository,
                        account.slug,
                        PhoneRequest(phone),
                    ).invoke()
                }
            ) {
                is ApiOutcome.OutcomeError ->
                    showError(outcome.errorMessage)

                is ApiOutcome.OutcomeSuccess -> postEvent(
                    PlSnackbarEvent(
                        resourceHelper.getStringResource(
                            R.string.account_information_verification_code_sent,
                        ),
                    )
                )
            }
            // Re-enabled after either outcome, as in the email request.
            methodGroup?.enabledCondition = Condition.True
        }
    }

    // The form's buttons; each action reads the form, disables its group and runs the request.
    fun onEmailButtonClicked() = RequestEmailChangeAction(this).invoke()

    fun onPhoneButtonClicked() = RequestPhoneChangeAction(this).invoke()

    fun onPasswordButtonClicked() = ChangePasswordAction(this).invoke()

    fun onEmailVerificationButtonClicked() = VerifyEmailCodeAction(this).invoke()

    fun onPhoneVerificationButtonClicked() = PhoneVerificationClickHandler()

    /** Sends the email code again. */
    fun onEmailVerificationRetryButtonClicked() {
        (currentType() as? Type.EmailVerificationType)?.let { requestEmailVerification(it.email) }
    }

    /** Sends the text-message code again. */
    fun onPhoneVerificationRetryButtonClicked() {
        (currentType() as? Type.PhoneVerificationType)?.let { requestPhoneVerification(it.phone) }
    }

    /**
     * Detaches the current form's listeners when the ViewModel is destroyed, matching the cleanup
     * done in showStep.
     */
    override fun onCleared() {
        currentForm()?.removeAllListeners()
    }

    /**
     * Pushes the snackbar event onto eventDispatcher for the UI to show.
     */
    fun postEvent(
        event: PlSnackbarEvent,
        vibrate: Boolean = false,
    ) =
        eventDispatcher.push(event, false)

    /**
     * Both return null until a step has been shown.
     */
    fun currentForm(): Form? = stepState.value.step?.form
    fun currentType(): Type? = stepState.value.step?.type

    /**
     * Sets the message only if the form has a field tagged "error" of this type; otherwise it does
     * nothing. A null message is passed through to setValue.
     */
    internal fun showError(errorMessage: String?) {
        (currentForm()?.getFieldByTag("error") as? OrganizationErrorField)
            ?.setValue(errorMessage)
    }
}
