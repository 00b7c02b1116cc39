package datetime

/**
 * Date patterns shared by the JSON adapters.
 */
object DatePatterns {
    /** ISO 8601 with milliseconds and the zone offset, e.g. 2024-05-02T09:30:00.000+02:00. */
    const val ISO_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
}
