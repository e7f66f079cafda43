// Stands in for io.realm.RealmQuery (Realm Java 1.x): conditions on fields named as in the model
// class (read through reflection), joined by AND, evaluated over the objects the Realm stand-in holds.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    interface Condition {
        boolean matches(Object value);
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * A field of another type never matches here, whereas Realm rejects the query with an
     * IllegalArgumentException.
     */
    public RealmQuery<E> equalTo(String fieldName, final String value) {
        return add(fieldName, new Condition() {
            public boolean matches(Object v) { return Objects.equals(v, value); }
        });
    }

    public RealmQuery<E> equalTo(String fieldName, final Boolean value) {
        return add(fieldName, new Condition() {
            public boolean matches(Object v) { return Objects.equals(v, value); }
        });
    }

    public RealmQuery<E> notEqualTo(String fieldName, final String value) {
        return add(fieldName, new Condition() {
            public boolean matches(Object v) { return !Objects.equals(v, value); }
        });
    }

    public RealmQuery<E> endsWith(String fieldName, final String value) {
        return add(fieldName, new Condition() {
            public boolean matches(Object v) { return v != null && ((String) v).endsWith(value); }
        });
    }

    public RealmQuery<E> greaterThan(String fieldName, final long value) {
        return add(fieldName, new Condition() {
            // A null field value throws NullPointerException here, whereas Realm leaves that
            // object out of the result.
            public boolean matches(Object v) { return ((Number) v).longValue() > value; }
        });
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, this, null);
    }

    public RealmResults<E> findAllSorted(final String[] fieldNames, final Sort[] sortOrders) {
        final Field[] sortFields = new Field[fieldNames.length];
        for (int i = 0; i < fieldNames.length; i++) {
            sortFields[i] = field(fieldNames[i]);
        }
        return new RealmResults<>(realm, this, new Comparator<E>() {
            @SuppressWarnings({"unchecked", "rawtypes"})
            public int compare(E a, E b) {
                for (int i = 0; i < sortFields.length; i++) {
                    Comparable x = (Comparable) read(a, sortFields[i]);
                    Comparable y = (Comparable) read(b, sortFields[i]);
                    int c = x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
                    if (c != 0) {
                        return sortOrders[i] == Sort.DESCENDING ? -c : c;
                    }
                }
                return 0;
            }
        });
    }

    List<E> evaluate() {
        List<E> matches = new ArrayList<>();
        for (RealmObject object : realm.table(clazz)) {
            if (matches(object)) {
                matches.add(clazz.cast(object));
            }
        }
        return matches;
    }

    private boolean matches(RealmObject object) {
        for (int i = 0; i < conditions.size(); i++) {
            if (!conditions.get(i).matches(read(object, fields.get(i)))) {
                return false;
            }
        }
        return true;
    }

    private RealmQuery<E> add(String fieldName, Condition condition) {
        fields.add(field(fieldName));
        conditions.add(condition);
        return this;
    }

    private static Object read(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private Field field(String fieldName) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in " + clazz.getSimpleName());
    }
}
