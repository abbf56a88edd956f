/*
 * Parses and holds one Vorbis comment field, a KEY=value pair, built either from a key and value
 * or from raw UTF-8 bytes. Both constructors store the key upper-cased and then call checkValid.
 * As a result, isValid reports whether the key equals one of the eight VorbisCommentKey field
 * names listed there. The value is also what toString returns.
 */
package app.tags.vorbis;

import app.media.tags.TagField;

import java.io.UnsupportedEncodingException;

public class VorbisCommentField implements TagField {

    /**
     * Both constructors upper-case this, so checkValid matches only VorbisCommentKey names that
     * are themselves upper-case.
     */
    private String key;
    private String value;
    private boolean valid;

    /**
     * Creates a new VorbisCommentField datatype.
     *
     * @param key   the key, non-null
     * @param value the value
     */
    public VorbisCommentField(String key, String value) {
        // A null key throws NullPointerException here; a null value is kept, and toString then
        // returns null.
        this.key = key.toUpperCase();
        this.value = value;
        this.checkValid();
    }


    public VorbisCommentField(byte[] raw_field) throws UnsupportedEncodingException {
        String raw_value = new String(raw_field, "UTF-8");
        // Splits at the first '=', so for "TITLE=a=b" the key is TITLE and the value is "a=b".
        int i = raw_value.indexOf("=");
        if(i == -1) {
            // Text with no '=' keeps all of it as the value under this fixed key, which is not in
            // checkValid's list, so isValid is false.
            key = "ERRONEOUS";
            value = raw_value;
        }else{
            key = raw_value.substring(0, i).toUpperCase();
            if(raw_value.length() > i){
                // For "ARTIST=" the index is 6, and substring(7) of the 7-character string gives
                // an empty value.
                value = raw_value.substring(i+1);
            } else {
                value = "";
            }
        }
        this.checkValid();
    }

    @Override
    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    private void checkValid() {
        this.valid = (key.equals(VorbisCommentKey.TITLE.getFieldName())
                || key.equals(VorbisCommentKey.ALBUM.getFieldName())
                || key.equals(VorbisCommentKey.ARTIST.getFieldName())
                || key.equals(VorbisCommentKey.GENRE.getFieldName())
                || key.equals(VorbisCommentKey.TRACKNUMBER.getFieldName())
                || key.equals(VorbisCommentKey.DATE.getFieldName())
                || key.equals(VorbisCommentKey.DESCRIPTION.getFieldName())
                || key.equals(VorbisCommentKey.COMMENT.getFieldName()));
    }

    @Override
    public String toString() {
        return getValue();
    }

    @Override
    public boolean isValid() {
        return valid;
    }
}
