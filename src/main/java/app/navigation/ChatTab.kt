package app.navigation

/** The tabs of an exchange's chat screen: the public channel, the private one, and the pulse. */
enum class ChatTab {
    Public,
    Private,
    Pulse,
}
