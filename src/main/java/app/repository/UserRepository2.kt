package app.repository

/** The name most screens use for [UserRepository]; the same class. */
typealias UserRepository2 = UserRepository
