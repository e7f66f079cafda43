// Stands in for io.realm.Realm (Realm Java 1.x), whose native library does not load on this JVM.
// An in-memory store, one per configuration path (the file is created so that it can be copied):
// objects are kept by reference per class; queries filter them by field name through reflection;
// after each transaction every live RealmResults is marked to evaluate its query again and its
// listeners are called on the main looper.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Map<String, Realm> instances = new HashMap<>();

    private final String path;
    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    private final List<WeakReference<RealmResults<?>>> liveResults = new ArrayList<>();
    private boolean inTransaction;

    private Realm(String path) {
        this.path = path;
        File file = new File(path);
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot create " + path, e);
        }
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        Realm realm = instances.get(configuration.getPath());
        if (realm == null || !new File(realm.path).exists()) {
            realm = new Realm(configuration.getPath());
            instances.put(realm.path, realm);
        }
        return realm;
    }

    public String getPath() {
        return path;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void executeTransaction(Transaction transaction) {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        inTransaction = true;
        try {
            // A transaction that throws keeps every change made before the throw, whereas Realm
            // cancels the transaction and rolls those changes back.
            transaction.execute(this);
        } finally {
            inTransaction = false;
            refreshResults();
        }
    }

    /**
     * Stores and returns the object itself, whereas Realm returns a new managed copy; so later
     * edits to this object, even outside a transaction, show up in queries.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        List<RealmObject> table = table(object.getClass());
        if (!table.contains(object)) {
            table.add(object);
        }
        return object;
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkInTransaction();
        table(clazz).clear();
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction");
        }
    }

    List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return table;
    }

    void addLiveResults(RealmResults<?> results) {
        liveResults.add(new WeakReference<RealmResults<?>>(results));
    }

    private void refreshResults() {
        Handler main = new Handler(Looper.getMainLooper());
        for (Iterator<WeakReference<RealmResults<?>>> it = liveResults.iterator(); it.hasNext(); ) {
            final RealmResults<?> results = it.next().get();
            if (results == null) {
                it.remove();
                continue;
            }
            results.invalidate();
            if (!results.hasListeners()) {
                continue;
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    results.notifyListeners();
                }
            });
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
