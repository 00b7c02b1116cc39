@file:JvmName("ParagraphFieldAppearances")

package app.fields2

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance

/** The form library's paragraph appearance. */
@Composable
fun defaultParagraphAppearance(): ParagraphFieldAppearance = FieldDefaults.paragraphFieldAppearance()

/** A paragraph whose lines start with a bullet. */
@Composable
fun bulletParagraphAppearance(): ParagraphFieldAppearance = FieldDefaults.paragraphFieldAppearance(bullet = "•")
