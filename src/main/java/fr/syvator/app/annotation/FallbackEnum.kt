package fr.syvator.app.annotation

/**
 * Read by app.json.FallbackEnumFactory: an enum value that matches no constant reads as the
 * constant that name and nameType give (NONE: null).
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class FallbackEnum(val name: String, val nameType: NameType = NameType.TRY_ORDINAL_THEN_NAME) {
    enum class NameType { TRY_ORDINAL_THEN_NAME, ORDINAL_ONLY, NAME_ONLY, NONE }
}
