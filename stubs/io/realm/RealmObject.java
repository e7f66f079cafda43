// Stands in for io.realm.RealmObject (Realm Java 1.x): the base class of the stored model classes.
// Objects are kept by reference in the in-memory Realm stand-in.
package io.realm;

public abstract class RealmObject {
}
