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
) {
    /** One choice of a "radio" entry: the value [slug] and its [title]. */
    data class Option(val slug: String, val title: String)
}
