package patient.survey

/** Callbacks that the survey forms hand to the shared form builders. */
object SurveyFormFunctions {
    /** The add-survey form's submit button; runs [submit] (the view model's onSubmit). */
    class SubmitFunction(private val submit: () -> Unit) : () -> Unit {
        override fun invoke() = submit()
    }
}
