package fr.syvator.app.ui.patient

/**
 * The two callbacks PatientObservationForm hands its blocks, in the order PatientDetailsFormViewModel
 * passes them: [SubmitAction] gets the add-self action, [AddSelfAction] the form's submit.
 */
interface ObservationFormActions {
    /** Run by the top group's add-self button (PatientDetailsGroupAction). */
    fun interface SubmitAction {
        fun invoke()
    }

    /** Run by the fields group's submit button (FieldsBlock). */
    fun interface AddSelfAction {
        fun invoke()
    }
}
