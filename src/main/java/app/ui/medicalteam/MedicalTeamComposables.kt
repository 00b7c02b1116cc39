package app.ui.medicalteam

/**
 * Each content lambda is built once, when the object initialises, from a fixed integer.
 */
object MedicalTeamComposables {

    @JvmField
    val cardLambda = androidx.compose.runtime.internal.ComposableLambdaImpl(-1679137940, false, DirectoryCardContent)

    @JvmField
    val buttonLambda = androidx.compose.runtime.internal.ComposableLambdaImpl(2020377968, false, DirectoryButtonContent)
}
