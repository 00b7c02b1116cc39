/*
 * Keeps the user slugs of a channel grouped by role. loadDataWith fills the sets from a
 * PelbeVanEntity, then addUser and removeUserForRole edit one user at a time. Every method selects
 * a role by the same five string keys. The sets drop duplicates, and readers get list copies, so
 * changing a returned list leaves the sets as they are.
 */
package fr.syvator.app.domain.entities.chan

import fr.syvator.app.domain.entities.pelbevan.PelbeVanEntity
import timber.log.Timber

class PelbeVanUsers {

    /**
     * One set per role; mutableSetOf keeps insertion order, so the copies list users in the order
     * they were first added.
     */
    private val _careNurse : MutableSet<String> = mutableSetOf()
    private val _hadanDoctor : MutableSet<String> = mutableSetOf()
    private val _hematologist : MutableSet<String> = mutableSetOf()
    private val _pharmacist : MutableSet<String> = mutableSetOf()
    private val _regularDoctor : MutableSet<String> = mutableSetOf()

    /**
     * Union of all five roles, rebuilt on each read.
     */
    val allSlugs: Set<String>
        get() = buildSet {
            addAll(_careNurse)
            addAll(_hadanDoctor)
            addAll(_hematologist)
            addAll(_pharmacist)
            addAll(_regularDoctor)
        }

    /**
     * A null user is ignored, an unknown role only logs a warning, and adding a user already
     * present changes nothing.
     */
    fun addUser(role: String, user: String?) {
        if (user == null) return

        when (role) {
            "careNurse" -> _careNurse.add(user)
            "hadanDoctor" -> _hadanDoctor.add(user)
            "hematologist" -> _hematologist.add(user)
            "pharmacist" -> _pharmacist.add(user)
            "regularDoctor" -> _regularDoctor.add(user)
            else -> Timber.Forest.w("Unknown pelbeVan role: $role")
        }
    }

    val careNurse get() = _careNurse.toList()
    val hadanDoctor get() = _hadanDoctor.toList()
    val hematologist get() = _hematologist.toList()
    val pharmacist get() = _pharmacist.toList()
    val regularDoctor get() = _regularDoctor.toList()

    /**
     * An unknown role logs a warning and yields an empty list instead of failing.
     */
    fun getUsersForRole(role: String): List<String> {
        return when(role) {
            "careNurse" -> _careNurse.toList()
            "hadanDoctor" -> _hadanDoctor.toList()
            "hematologist" -> _hematologist.toList()
            "pharmacist" -> _pharmacist.toList()
            "regularDoctor" -> _regularDoctor.toList()
            else -> {
                Timber.Forest.w("Unknown pelbeVan role: $role")
                listOf()
            }
        }
    }

    /**
     * Clearing every set first makes the result match the entity alone, discarding earlier
     * additions and removals.
     */
    fun loadDataWith(entity: PelbeVanEntity) {
        _careNurse.clear()
        _hadanDoctor.clear()
        _hematologist.clear()
        _pharmacist.clear()
        _regularDoctor.clear()

        _careNurse.addAll(entity.careNurse)
        _hadanDoctor.addAll(entity.hadanDoctor)
        _hematologist.addAll(entity.hematologist)
        _pharmacist.addAll(entity.pharmacist)
        _regularDoctor.addAll(entity.regularDoctor)
    }

    /**
     * Unknown roles and absent users are ignored silently, without the warning that addUser logs.
     */
    fun removeUserForRole(role: String, user: String) {
        when(role) {
            "careNurse" -> _careNurse.remove(user)
            "hadanDoctor" -> _hadanDoctor.remove(user)
            "hematologist" -> _hematologist.remove(user)
            "pharmacist" -> _pharmacist.remove(user)
            "regularDoctor" -> _regularDoctor.remove(user)
        }
    }
}
