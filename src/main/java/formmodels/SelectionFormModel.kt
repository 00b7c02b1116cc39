package formmodels

/**
 * The model behind the snoozed exception form (FormSectionLambda2's last kind): the snooze2 view
 * model, which LazyActionDispatcher hands over when it builds that form.
 */
typealias SelectionFormModel = app.snooze2.SnoozeViewModel
