package fr.syvator.app.crypto

/**
 * A state whose error can be cleared (app.ui.form.FormBuilderLambda's last kind copies it with
 * error = null); no other member of it is read anywhere.
 */
data class CryptoState(val error: String? = null)
