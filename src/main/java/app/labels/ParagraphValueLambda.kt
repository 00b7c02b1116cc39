package app.labels

import app.text.StringResource
import kotlinx.collections.immutable.ImmutableList

/** Gives a paragraph's text for a flag of the form it sits in (FormLambda2 kind 3 passes false). */
fun interface ParagraphValueLambda {
    operator fun invoke(flag: Boolean): ImmutableList<StringResource>?
}
