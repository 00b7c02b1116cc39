package fr.syvator.app.ui.patient.survey

class DismissSnackbarReference(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : kotlin.jvm.internal.j_2(arity, boundReceiver, owner, name, signature, flags), el.p_2<Any?, Any?, Any?> {
    /**
     * Both arguments are ignored: any snackbar outcome clears snackbarMessage on the bound view
     * model.
     */
    override fun invoke(snackbarEvent: Any?, snackbarResult: Any?): Any? {
        val viewModel = this.receiver as PatientSurveyEditScoreViewModel
        viewModel.snackbarMessage.value = null
        return qk.f0_2.a
    }
}
