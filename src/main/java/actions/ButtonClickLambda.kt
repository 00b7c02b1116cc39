package actions

/**
 * The planning form's button clicks under the name app.forms.FormConfigurator uses (its kind 1, the
 * stop group's "submit-button-stop"): the same class as app.actions.ButtonAction.
 */
typealias ButtonClickLambda = app.actions.ButtonAction
