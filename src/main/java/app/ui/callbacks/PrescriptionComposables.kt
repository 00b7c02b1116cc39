/*
 * Wraps each prescription arrow and button content once, when the object first initialises.
 * Callers share these instances and do not rebuild them. Every wrapper is created with false as
 * its second argument. Each one has a key that differs from all the others.
 */
package app.ui.callbacks

internal object PrescriptionComposables {

    @JvmField
    val arrowLeftLambda = androidx.compose.runtime.internal.composableLambdaInstance(1302211704, false, ArrowLeftContent)

    @JvmField
    val arrowRightLambda = androidx.compose.runtime.internal.composableLambdaInstance(-1563843231, false, ArrowRightContent)

    @JvmField
    val saveButtonLambda = androidx.compose.runtime.internal.composableLambdaInstance(-1266762177, false, SaveButtonContent)

    @JvmField
    val signButtonLambda = androidx.compose.runtime.internal.composableLambdaInstance(-1317854310, false, SignButtonContent)

    @JvmField
    val generateButtonLambda = androidx.compose.runtime.internal.composableLambdaInstance(1896700867, false, GenerateButtonContent)

    @JvmField
    val renewButtonLambda = androidx.compose.runtime.internal.composableLambdaInstance(-1381580446, false, RenewButtonContent)

    @JvmField
    val shareButtonLambda = androidx.compose.runtime.internal.composableLambdaInstance(-362319207, false, ShareButtonContent)

    /**
     * HandleSeriesContent takes three arguments, so it matches the RowScope content shape of the
     * buttons above.
     */
    @JvmField
    val handleSeriesLambda = androidx.compose.runtime.internal.composableLambdaInstance(1643703555, false, HandleSeriesContent)
}
