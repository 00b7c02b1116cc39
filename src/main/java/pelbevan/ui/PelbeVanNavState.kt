package pelbevan.ui

/**
 * The team and chan of the chemo module shown (NavigateToPelbeVanAction reads both to build an
 * action's route `ok-chimio-action/{team}/{slug}/...`).
 */
class PelbeVanNavState(
    @JvmField val teamSlug: String,
    @JvmField val chanSlug: String,
)
