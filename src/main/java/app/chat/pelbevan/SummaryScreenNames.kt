package app.chat.pelbevan

/** The summary event under the name showSummary dispatches it by. */
typealias SetSummary = ViewEvent.OnSummaryChange

/** The leave-the-screen event under the name showSummary's effect handler matches. */
typealias PopBackStack = NavigationEvent.PopBackStack
