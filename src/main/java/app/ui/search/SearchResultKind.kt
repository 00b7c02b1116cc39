package app.ui.search

/** What a search home entry searches for; the home screen's result follows this order. */
enum class SearchResultKind { USER, CHAN, MESSAGE }
