/*
 * Tests for VorbisCommentField parsing and building, and for the null rules of EqualityUtils. A
 * raw field is UTF-8 bytes of the form key=value. The tests check the key and value split, the
 * validity flag, and that a field built from a key and value matches a parsed one.
 */
package app.tags.vorbis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.util.EqualityUtils;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class VorbisCommentFieldTest {
	private static VorbisCommentField parse(String raw) throws Exception {
		return new VorbisCommentField(raw.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void parsesRawFieldAndBuildsOne() throws Exception {
		// Only the first '=' splits the field, so the value keeps its inner " = ", and the key
		// comes back upper-cased.
		VorbisCommentField f = parse("title=Señor = Song");
		assertEquals("TITLE", f.getKey());
		assertEquals("Señor = Song", f.getValue());
		assertTrue(f.isValid());
		VorbisCommentField built = new VorbisCommentField("Title", "Señor = Song");
		// A field built with "Title" gives the same upper-cased key and the same string form as
		// the parsed one.
		assertTrue(EqualityUtils.equalObjects(f.getKey(), built.getKey()) && EqualityUtils.equalObjects(f.toString(), built.toString()));
	}

	@Test
	public void fieldWithoutSeparatorOrUnknownKeyIsNotValid() throws Exception {
		VorbisCommentField noSeparator = parse("just text");
		// With no '=', the key is "ERRONEOUS" and the whole text is the value.
		assertEquals("ERRONEOUS", noSeparator.getKey());
		assertEquals("just text", noSeparator.getValue());
		assertFalse(noSeparator.isValid());
		VorbisCommentField trailing = parse("Encoder=");
		// "Encoder=" splits into an empty value and is not valid.
		assertEquals("", trailing.getValue());
		assertFalse(trailing.isValid());
	}

	@Test
	public void equalityRules() {
		// Two nulls count as equal, and one null against a value does not.
		assertTrue(EqualityUtils.equalObjects(null, null));
		assertFalse(EqualityUtils.equalObjects(null, "a"));
		assertFalse(EqualityUtils.equalObjects("a", null));
		// A distinct String instance with the same text compares equal, so equalObjects tests
		// content, not identity.
		assertTrue(EqualityUtils.equalObjects(new String("a"), "a"));
		assertTrue(EqualityUtils.equalLongs(5L, 5L) && !EqualityUtils.equalLongs(5L, 6L));
		assertTrue(EqualityUtils.equalBooleans(false, false) && !EqualityUtils.equalBooleans(true, false));
	}
}
