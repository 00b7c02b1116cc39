package app.sidebar

/** The answers a side-bar action's confirmation gives: cancel it, run it, or close the prompt. */
enum class SideBarAction { Cancel, Execute, Close }
