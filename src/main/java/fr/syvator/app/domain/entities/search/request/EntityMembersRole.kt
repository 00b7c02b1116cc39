/*
 * Lists the member roles a filter can target; each constant carries its wire value and maps to a
 * display string resource.
 */
package fr.syvator.app.domain.entities.search.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fr.syvator.app.R

@JsonClass(generateAdapter = false)
enum class EntityMembersRole(val role: String) {
    @Json(name = "user")
    User("user"),

    @Json(name = "assistant")
    Assistant("assistant"),

    @Json(name = "admin")
    Admin("admin")
    ;

    val strRes get() = when(this) {
        User -> R.string.medical_team_members_role_user_title
        Assistant -> R.string.medical_team_members_role_assistant_title
        Admin -> R.string.medical_team_members_role_admin_title
    }
}
