package app.navigation

/** The tabs of an exchange chat: its public chan, its private subchan, and the pulse. */
enum class ChatTab {
    Public,
    Private,
    Pulse,
}
