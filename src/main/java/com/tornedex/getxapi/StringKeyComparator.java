/*
 * Orders parameter keys by String.compareTo, that is by UTF-16 code units, so the signed query
 * strings have a fixed key order.
 */
package com.tornedex.getxapi;

import java.util.Comparator;

class StringKeyComparator implements Comparator<String> {

    final GetxClient owner;

    StringKeyComparator(GetxClient owner) {
        this.owner = owner;
    }

    @Override
    public int compare(String s, String t1) {
        return compareKeys(s, t1);
    }

    public int compareKeys(String s, String t1) {
        return s.compareTo(t1);
    }
}
