/*
 * Holds a mutable list of PatientDatasource entries, empty when constructed.
 */
package app.lists

import model.PatientDatasource

import java.util.ArrayList

class ItemList {
    val items = ArrayList<PatientDatasource>()
}
