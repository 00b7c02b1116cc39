/*
 * Wraps the cancel label content once, when the object first initialises.
 */
package app.ui.callbacks

internal object CancelButtonComposables {

    @JvmField
    val cancelButtonLambda = androidx.compose.runtime.internal.composableLambdaInstance(300398290, false, CancelButtonContent)
}
