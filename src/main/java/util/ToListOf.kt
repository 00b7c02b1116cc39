package util

/** A one-element list of this value (TeamSettingsMedicalShareFormViewModel's user slug, for UserRepository.getUsers). */
fun <T> T.toListOf(): List<T> = listOf(this)
