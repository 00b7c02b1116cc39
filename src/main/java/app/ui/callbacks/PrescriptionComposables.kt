package app.ui.callbacks

/**
 * Each content object is wrapped once here with its own fixed integer and false. Every caller
 * therefore shares one instance.
 */
internal object PrescriptionComposables {

    @JvmField
    val arrowLeftLambda = k1.a_2(1302211704, false, ArrowLeftContent)

    @JvmField
    val arrowRightLambda = k1.a_2(-1563843231, false, ArrowRightContent)

    @JvmField
    val saveButtonLambda = k1.a_2(-1266762177, false, SaveButtonContent)

    @JvmField
    val signButtonLambda = k1.a_2(-1317854310, false, SignButtonContent)

    @JvmField
    val generateButtonLambda = k1.a_2(1896700867, false, GenerateButtonContent)

    @JvmField
    val renewButtonLambda = k1.a_2(-1381580446, false, RenewButtonContent)

    @JvmField
    val shareButtonLambda = k1.a_2(-362319207, false, ShareButtonContent)

    @JvmField
    val handleSeriesLambda = k1.a_2(1643703555, false, HandleSeriesContent)
}
