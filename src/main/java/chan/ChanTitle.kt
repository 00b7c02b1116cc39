package chan

import app.text.StringResource
import sharing.SearchResult

/** A chan search result's title (the share search's rows show it): the chan's name. */
fun SearchResult.Chan.chanTitle(): StringResource = display.chanTitle(chan)
