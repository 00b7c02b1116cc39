/*
 * Declares a contract for types that expose a FileCacheManager under the name form.
 */
package app.ui.form3

import app.storage.FileCacheManager

interface FormProvider {
    val form: FileCacheManager
}
