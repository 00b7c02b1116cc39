/*
 * A state holder whose defaults are empty text, bigNum "0", a null item and result, and an empty
 * list.
 */
package app.benchmark

@Suppress("unused")
data class UiState constructor(
    val text: String = "",
    val bigNum: String = "0",
    val item: Item? = null,
    val flow2Res: String? = null,
    val list: kotlinx.collections.immutable.ImmutableList<Item> = kotlinx.collections.immutable.persistentListOf()
)
