package helpers

/** Where tickers are registered; an entry stands for one registration (no member of it is read). */
class TickerRegistry {
    class Entry
}
