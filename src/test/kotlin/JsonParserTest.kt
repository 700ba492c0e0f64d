/*
 * Tests a JSON parser through one shared parsed document, checking typed reads, nested lookups,
 * array and object changes, and charset-aware file and stream input. Lookups through missing keys
 * or wrong types give null instead of throwing, and malformed text gives an empty object.
 */
import java.io.File
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue

class JsonParserTest {
    private val json = JsonParser.parse(
            """{"name": "Ann", "age": 41, "height": 1.72, "admin": true,
               "address": {"city": "Oslo", "zip": 150}, "tags": [1, 2, 3]}""")

    @Test
    fun parsesAnObjectIntoTypedValuesByKey() {
        assertEquals("Ann", json["name"].getString())
        assertEquals(41, json["age"].getInt())
        assertEquals(1.72, json["height"].getDouble())
        assertEquals(true, json["admin"].getBoolean())
        assertEquals("Oslo", json["address"]["city"].getString())
    }

    @Test
    fun parsesFilesAndStreamsInTheGivenCharset() {
        val file = File.createTempFile("json", ".json").apply { deleteOnExit() }
        // Written in ISO-8859-1, so ø only reads back correctly if parse uses the given charset.
        file.writeText("""{"city": "Tromsø"}""", Charsets.ISO_8859_1)
        assertEquals("Tromsø", JsonParser.parse(file, Charsets.ISO_8859_1)["city"].getString())
        // UTF-16 uses two-byte units, so decoding these bytes with any other charset would not
        // give "Zürich".
        val stream = """{"city": "Zürich"}""".byteInputStream(Charsets.UTF_16)
        assertEquals("Zürich", JsonParser.parse(stream, Charsets.UTF_16)["city"].getString())
    }

    @Test
    fun malformedInputGivesAnEmptyObject() {
        assertEquals(JsonObject(), JsonParser.parse("""{"a": }""").getJsonObject())
        assertEquals(JsonObject(), JsonParser.parse("not json").getJsonObject())
    }

    @Test
    fun missingKeysAndWrongTypesGiveNull() {
        assertNull(json["nope"].getString())
        assertNull(json["address"]["nope"].getInt())
        // A missing key still gives an indexable value, so the chain reaches getString and returns
        // null.
        assertNull(json["nope"]["city"].getString())
        assertNull(json["name"].getInt())
        assertNull(json["name"].getJsonObject())
        assertNull(json["age"].getArray())
    }

    @Test
    fun readsAndAppendsArrayItems() {
        val tags = json["tags"].getArray()!!
        assertEquals(2, tags[1].getInt())
        // Index 3 is past the three tags and gives null, not an exception.
        assertNull(tags[3].getInt())
        assertEquals(3, tags.size)
        assertTrue(tags.contains(Json(3)))
        // The appended item takes index 3, which was out of range above.
        tags += 4
        assertEquals(4, tags[3].getInt())
    }

    @Test
    fun readsSetsAndChecksObjectMembers() {
        val address = json["address"].getJsonObject()!!
        assertEquals("Oslo", address["city"].getString())
        // Index 1 is the second member, zip (150); index 2 is past both members.
        assertEquals(150, address[1].getInt())
        assertNull(address[2].getInt())
        assertFalse(address.exists("country"))
        address["country"] = "Norway"
        assertTrue(address.exists("country"))
    }
}
