/*
 * Holds two public, mutable values and compares pairs by content, so a pair can serve as a key in
 * a HashMap or HashSet when both of its parts implement equals and hashCode consistently.
 */
package com.sellaza.sellaza.utils;

/**
 * Key/value pair. Two pairs are equal when both key and value are equal.
 */
public class ObjectPair<K, V> {
    public K key;
    public V value;

    public ObjectPair(K key, V value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ObjectPair)) return false;
        ObjectPair<?, ?> other = (ObjectPair<?, ?>) o;
        return (key == null ? other.key == null : key.equals(other.key))
                && (value == null ? other.value == null : value.equals(other.value));
    }

    @Override
    public int hashCode() {
        // A key hashing to 2 and a value hashing to 5 give 31 * 2 + 5 = 67, and a null part counts
        // as 0.
        return 31 * (key == null ? 0 : key.hashCode()) + (value == null ? 0 : value.hashCode());
    }
}
