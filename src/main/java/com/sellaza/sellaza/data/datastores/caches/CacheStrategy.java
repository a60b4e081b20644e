/*
 * Decides whether a requested update applies to one cached entity by combining the caller's flag
 * with the entity's age as judged by Cache.isValid.
 */
package com.sellaza.sellaza.data.datastores.caches;

public class CacheStrategy<T> {
    private Cache cache;
    private CachedEntity<T> cachedEntity;

    //region CONSTRUCTOR ///////////////////////////////////////////////////////////////////////////

    public CacheStrategy(Cache cache, CachedEntity<T> cachedEntity) {
        this.cache = cache;
        this.cachedEntity = cachedEntity;
    }

    //endregion ////////////////////////////////////////////////////////////////////////////////////

    //region METHODS ///////////////////////////////////////////////////////////////////////////////

    public boolean evalUserExpiration(boolean needUpdate) {
        // Returns true only when an entity exists, needUpdate is set and the entity is under an
        // hour old. For example, 30 minutes old with needUpdate true gives true, while 90 minutes
        // old gives false.
        if (cachedEntity == null || (!needUpdate || !cache.isValid(cachedEntity.timestamp, System.currentTimeMillis()))) {
            return false;
        }

        return true;
    }

    //endregion ////////////////////////////////////////////////////////////////////////////////////
}
