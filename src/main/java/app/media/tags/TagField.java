/*
 * Tag entry contract: a key, plus whether the tag format recognises it.
 */
package app.media.tags;

/**
 * One field of an audio file's tag: a key and its value.
 */
public interface TagField {
    String getKey();

    /**
     * Whether the key is one the tag format knows.
     */
    boolean isValid();
}
