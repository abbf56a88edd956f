/*
 * LinkedHashMap that LruCache builds with access order, so each get or put moves the entry to the
 * tail and the head is the least recently used one. After each insertion, the library calls
 * removeEldestEntry with that head.
 */
package com.selrotra.audio;

import java.util.LinkedHashMap;
import java.util.Map;

class SizeLimitedMap<K, V> extends LinkedHashMap<K, V> {

        final int maxSize;
        final LruCache<K, V> cache;

        SizeLimitedMap(LruCache<K, V> cache, int capacity, float loadFactor, boolean accessOrder, int maxSize) {
            super(capacity, loadFactor, accessOrder);
            this.cache = cache;
            this.maxSize = maxSize;
        }

        // Drops the eldest entry once the map grows past maxSize and tells the cache's listener about it.
        @Override
        public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
            boolean res = false;
            // With maxSize 20, the 21st distinct key brings size to 21, so the eldest is reported
            // and removed, leaving 20.
            if (size() > maxSize) {
                if (cache.evictionListener != null) {
                    cache.evictionListener.onEvicted(eldest.getKey(), eldest.getValue());
                }
                res = true;
            }
            return res;
        }
    }
