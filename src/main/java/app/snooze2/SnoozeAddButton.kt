package app.snooze2

/** The snoozed exception form's add button: submits the form (see [SnoozeSubmitAction]). */
fun SnoozeViewModel.onAddButtonClicked() {
    SnoozeSubmitAction(this).invoke()
}
