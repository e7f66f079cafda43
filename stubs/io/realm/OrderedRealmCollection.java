// Stands in for io.realm.OrderedRealmCollection (Realm Java 1.x): an ordered collection of stored objects.
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E extends RealmObject> extends List<E> {
}
