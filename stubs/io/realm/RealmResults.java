// Stands in for io.realm.RealmResults (Realm Java 1.x): the live result of a RealmQuery. The
// Realm stand-in re-evaluates it after each transaction and then calls its change listeners on
// the main looper.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final RealmQuery<E> query;
    private final Comparator<E> order;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private List<E> items;

    RealmResults(Realm realm, RealmQuery<E> query, Comparator<E> order) {
        this.query = query;
        this.order = order;
        evaluate();
        realm.addLiveResults(this);
    }

    void evaluate() {
        List<E> result = query.evaluate();
        if (order != null) {
            Collections.sort(result, order);
        }
        items = result;
    }

    void notifyListeners() {
        for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
            listener.onChange(this);
        }
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
    }
}
