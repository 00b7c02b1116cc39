/*
 * Converts an AppLocaleList into a platform LocaleList in the same order. The list is either
 * assigned to a text paint's textLocales or passed through q0_2.c to produce a span.
 */
package text.locale

import com.google.android.material.datepicker.q0_2
import compat.LocaleLists
import intl.AppLocaleList
import paragraph.AppTextPaint

internal object TextLocales {
    fun setTextLocales(textPaint: AppTextPaint, locales: AppLocaleList) {
        textPaint.textLocales = LocaleLists.create(
            *locales
                .map { it.locale }
                .toTypedArray()
        )
    }

    fun toPlatformLocales(locales: AppLocaleList): Any = q0_2.c(
        LocaleLists.create(
            *locales
                .map { it.locale }
                .toTypedArray()
        )
    )
}
