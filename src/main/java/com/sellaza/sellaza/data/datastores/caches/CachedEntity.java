/*
 * Pairs a value with the millisecond timestamp that Cache.isValid compares against the current
 * time.
 */
package com.sellaza.sellaza.data.datastores.caches;

public class CachedEntity<T> {
    public long timestamp;
    public T entity;

    public CachedEntity(long timestamp, T entity) {
        this.timestamp = timestamp;
        this.entity = entity;
    }

}
