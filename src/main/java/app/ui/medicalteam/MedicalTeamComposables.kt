package app.ui.medicalteam

/**
 * Each content lambda is built once, when the object initialises, from a fixed integer.
 */
object MedicalTeamComposables {

    @JvmField
    val cardLambda = k1.a_2(-1679137940, false, DirectoryCardContent)

    @JvmField
    val buttonLambda = k1.a_2(2020377968, false, DirectoryButtonContent)
}
