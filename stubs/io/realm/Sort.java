// Stands in for io.realm.Sort (Realm Java 1.x): the order of RealmQuery.findAllSorted.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
