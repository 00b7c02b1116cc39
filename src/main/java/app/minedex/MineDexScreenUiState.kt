/*
 * Screen state holding access rights, a loading flag and an error message, which starts with no
 * access, no loading and no error.
 */
package app.minedex

data class MineDexScreenUiState(
    val access: Access = Access(false, false),
    val loading: Boolean = false,
    val loadingError: String? = null,
) {
    data class Access(
        val canAccess: Boolean = false,
        val canAddPatient: Boolean = false
    )

    override fun toString(): String =
        "UiState(access=$access, loading=$loading, loadingError=$loadingError)"
}
