/*
 * Wraps an access-ordered SizeLimitedMap capped at maxSize entries, which calls the registered
 * listener when it drops its least recently used entry.
 */
package com.selrotra.audio;

import java.util.Collection;
import java.util.Map;

public class LruCache<K, V> {

    private Map<K, V> map;
    /**
     * Package-private so SizeLimitedMap can read it at eviction time; while it is null, evictions
     * happen without notice.
     */
    EvictionListener<K, V> evictionListener;

    public LruCache(final int maxSize) {
        map = new SizeLimitedMap<K, V>(this, maxSize + 1, 0.75f, true, maxSize);
    }


    public Collection<V> getValues() {
        return map.values();
    }

    public void setEvictionListener(EvictionListener<K, V> evictionListener) {
        this.evictionListener = evictionListener;
    }

    public interface EvictionListener<K, V> {
        public void onEvicted(K key, V value);
    }
}
