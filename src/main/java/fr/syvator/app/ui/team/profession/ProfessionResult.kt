package fr.syvator.app.ui.team.profession

/** How the profession screen ended: the profession was confirmed, or the screen was dismissed. */
enum class ProfessionResult {
    Confirmed,
    Dismissed,
}
