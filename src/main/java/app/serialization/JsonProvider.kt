package app.serialization

/** Handed to MessageRepository, which keeps no member of it. */
class JsonProvider
