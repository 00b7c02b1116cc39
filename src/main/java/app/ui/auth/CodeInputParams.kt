package app.ui.auth

/**
 * What a verification-code input reports to: [onValueChange] receives the whole code text after
 * each edit (FormLambda2 kind 1 puts the text, caret at its end, into the input's state first).
 */
class CodeInputParams(val onValueChange: (String) -> Unit)
