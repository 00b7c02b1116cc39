/*
 * Bound function reference that, when called with its two arguments, sets the bound
 * PatientSurveyEditScoreViewModel's snackbarMessage to null and returns Unit.
 */
package fr.syvator.app.ui.patient.survey

class DismissSnackbarReference(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
    override fun invoke(snackbarEvent: Any?, snackbarResult: Any?): Any? {
        // A bound receiver of any other type makes this cast throw ClassCastException.
        val viewModel = this.receiver as PatientSurveyEditScoreViewModel
        viewModel.snackbarMessage.value = null
        return Unit
    }
}
