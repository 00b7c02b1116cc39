package errors

/**
 * A payload that could not be mapped to its entity (FirebaseMessagingService: a push payload the
 * JSON mapper turned into null).
 */
class MappingException(message: String) : Exception(message)
