package fr.syvator.app.domain.entities

/**
 * One entry of the MineDex form constants: its field [type] ("number", "textarea" or "radio"), its
 * [slug] (the field's tag), [title] and [placeholder]; a "radio" entry lists its [options].
 */
data class MineDexConstantItem(
    val slug: String,
    val type: String,
    val title: String,
    val placeholder: String? = null,
    val options: List<Option>? = null,
    /** Whether the patient screen charts this constant's values (missing counts as no). */
    val followOnChart: Boolean? = null,
    /** The chart's y range and tick step; a constant lacking one is not charted. */
    val min: Int? = null,
    val max: Int? = null,
    val chartStep: Int? = null,
    val chartColors: ChartColors? = null,
    /** Whether the constant takes an alert threshold (the patient form's threshold input under its slug). */
    val activeAlerts: Boolean? = null,
) {
    /** One choice of a "radio" entry: the value [slug] and its [title]. */
    data class Option(val slug: String, val title: String)

    /** The chart's colours at [min] and at [max], each as red, green, blue (0-255). */
    data class ChartColors(val min: List<Int>, val max: List<Int>)
}
