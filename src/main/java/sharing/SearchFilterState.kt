package sharing

/** The share screen's search filter; its tabs are the kinds of target a share can go to. */
class SearchFilterState {

    /** Tab order as declared: chats, users, then shared files (shown only where allowed). */
    enum class SearchType {
        CHAN,
        USER,
        SHARED_FILES,
    }
}
