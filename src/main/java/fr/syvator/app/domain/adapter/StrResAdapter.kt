/*
 * Maps a plain JSON string to a StringResource with no format arguments, and writes back only its
 * text, so any arguments are dropped on write; null stays null.
 */
package fr.syvator.app.domain.adapter

import fr.syvator.app.annotation.StrResQualifier
import app.text.StringResource
import kotlinx.collections.immutable.persistentListOf
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object StrResAdapter {

    @FromJson
    @StrResQualifier
    fun fromJson(str: String?): StringResource? = str?.let { StringResource(text = it, formatArgs = persistentListOf()) }

    @ToJson
    fun toJson(@StrResQualifier strRes: StringResource?): String? = strRes?.text

}
