package resume

/** What is told that its screen is resumed; serves app.ui.form.FormActionLambda kind 1 (a resume effect). */
interface ResumeCallback {
    fun onResume()
}
