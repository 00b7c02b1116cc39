package contactinfo

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance

/** Looks of the contact info sheet: its section headings and its e-mail and phone lists. */
val SectionLabelStyle: @Composable () -> LabelFieldAppearance = { FieldDefaults.labelFieldAppearance() }

val EmailsParagraphStyle: @Composable () -> ParagraphFieldAppearance = ParagraphFieldAppearance.default

val PhonesParagraphStyle: @Composable () -> ParagraphFieldAppearance = ParagraphFieldAppearance.default
