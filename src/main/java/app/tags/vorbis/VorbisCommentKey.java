/*
 * Fixed set of Vorbis comment keys, each naming its field by its upper-case constant name.
 */
package app.tags.vorbis;

/**
 * The Vorbis comment keys a field may carry; the field name is the upper-case key as stored in the file.
 */
public enum VorbisCommentKey {
    TITLE, ALBUM, ARTIST, GENRE, TRACKNUMBER, DATE, DESCRIPTION, COMMENT;

    public String getFieldName() {
        return name();
    }
}
