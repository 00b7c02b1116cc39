package fr.syvator.app.domain.entities

fun IUser.asLight(): ILightUser = LightUser(
    slug = this.slug,
    nickname = this.nickname,
    lastname = this.lastname,
    firstname = this.firstname,
    avatarUrl = this.avatarUrl,
    status = this.status,
    isVerified = this.isVerified
)

fun IAggregatedUser.asLight(): IAggregatedLightUser {
    // The cast selects the IUser overload of asLight rather than this one.
    return AggregatedLightUser(
        lightUser = (this as IUser).asLight(),
        label = this.label,
        initials = this.initials
    )
}

fun aggregatedLightUser(
    lightUser: ILightUser,
    globalPreferences: GlobalPreferences,
): AggregatedLightUser {

    val label = if (globalPreferences.firstnameFirst) {
        "${lightUser.firstname} ${lightUser.lastname}"
    } else {
        "${lightUser.lastname} ${lightUser.firstname}"
    }

    // Initials follow the same name order as the label.
    val namesToInitials = if (globalPreferences.firstnameFirst) {
        listOf(lightUser.firstname, lightUser.lastname)
    } else {
        listOf(lightUser.lastname, lightUser.firstname)
    }

    // first() throws on an empty name. "Jean" and "Dupont" give "JD", or "DJ" when the last name
    // comes first.
    val initials = namesToInitials
        .map { it.first().toString() }
        .reduce { acc, s -> acc + s }

    return AggregatedLightUser(lightUser, label, initials)
}
