package app.search

/** What a search list screen (SearchListScreen) is drawn with: the [listStyle] of its rows. */
class SearchListOptions(
    val listStyle: SearchListStyle,
)
