/*
 * Unit tests for the unnamed package, each building its subject directly and checking one rule by
 * assertion. Two tests read fields of the nested Holder by reflection: the field-writer test reads
 * name and self, the array-type test only the declared type of days. The tests share no state and
 * need no order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.google.gson.Gson;

import java.io.StringWriter;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** The library pieces of unnamed/ that hold a rule of their own. */
public final class UnnamedTest {

    /**
     * Fixture read through reflection: self refers back to the instance itself, and days is never
     * assigned because only its declared type List<String>[] is used.
     */
    public static final class Holder {
        public Object name = "Ada";
        public Object self = this;
        public List<String>[] days;
    }

    @Test
    public void addAllNonNullAppendsOrRestoresTheListOnANull() {
        List<Object> list = new ArrayList<>(Arrays.asList("x"));
        AbstractMessage.addAllNonNull(Arrays.asList("a", "b"), list);
        assertEquals(Arrays.asList("x", "a", "b"), list);
        try {
            AbstractMessage.addAllNonNull(Arrays.asList("c", "d", null), list);
            fail("null accepted");
        } catch (NullPointerException expected) {
            assertEquals("Element at index 2 is null.", expected.getMessage());
        }
        // The failed call had already passed c and d before the null at index 2, yet the list must
        // hold just its three earlier elements, so nothing of a rejected batch stays.
        assertEquals(Arrays.asList("x", "a", "b"), list);
    }

    @Test
    public void theCachingRegistryAnswersFromItsCacheAndRemovesFromBoth() {
        CachingRegistry registry = new CachingRegistry();
        RegistryEntry entry = new RegistryEntry("observer", "state");
        registry.entries.put("observer", entry);
        // The entry sits only in entries and lookup finds nothing, so lookups read the cache
        // alone.
        assertNull(registry.lookup("observer"));
        registry.cache.put("observer", entry);
        assertSame(entry, registry.lookup("observer"));
        assertSame(entry, registry.lookup("observer"));
        // Removing returns the entry's value and must clear both maps: the next lookup misses and
        // entries is empty.
        assertEquals("state", registry.remove("observer"));
        assertNull(registry.lookup("observer"));
        assertEquals(0, registry.entries.size());
        assertNull(registry.putIfAbsent("listener", "first"));
        assertEquals("first", registry.lookup("listener").value);
        // A second putIfAbsent keeps and returns the first value and adds no key.
        assertEquals("first", registry.putIfAbsent("listener", "second"));
        assertEquals(1, registry.entries.size());
    }

    @Test
    public void theGenericArrayTypeAnswersItsComponentAndEqualsTheJdkOne() throws Exception {
        GenericArrayType jdk = (GenericArrayType) Holder.class.getField("days").getGenericType();
        GenericArrayTypeImpl type = new GenericArrayTypeImpl(jdk.getGenericComponentType());
        assertEquals(List.class, ((ParameterizedType) type.getGenericComponentType()).getRawType());
        assertEquals("java.util.List<java.lang.String>[]", type.toString());
        // type.equals must accept the JDK's own instance, and the hash is expected to be exactly
        // the component type's hash.
        assertEquals(type, jdk);
        assertEquals(jdk.getGenericComponentType().hashCode(), type.hashCode());
    }

    @Test
    public void theJsonObjectNodeConvertsAndPrintsItsFields() {
        HashMap<String, JsonNode> inner = new HashMap<>();
        inner.put("c", new JsonNode("x"));
        HashMap<String, JsonNode> outer = new HashMap<>();
        outer.put("b", new JsonObjectNode(inner));
        Map<String, Object> nested = new HashMap<>();
        nested.put("c", "x");
        // Nested object nodes become nested plain maps, so b holding c = x comes out as a map
        // under b holding c -> x; the printed form puts a space after each colon, and an empty
        // object prints {}.
        assertEquals(Map.of("b", nested), new JsonObjectNode(outer).toNative());
        assertEquals("{\"b\": {\"c\": \"x\"}}", new JsonObjectNode(outer).toString());
        assertEquals("{}", new JsonObjectNode(new HashMap()).toString());
    }

    @Test
    public void theFieldWriterWritesAFieldButNotABackReference() throws Exception {
        JsonContext context = new JsonContext(new Gson());
        StringWriter text = new StringWriter();
        JsonOutput out = new JsonOutput(text);
        Holder holder = new Holder();
        out.beginObject();
        // Both fields get the same writer settings; only name reaches the output, since self
        // points back at the holder being written.
        for (String name : new String[] {"name", "self"}) {
            new ReflectiveFieldWriter(name, Holder.class.getField(name), true, true, null, false, null,
                    context, new TypeHolder(Object.class), false, false).writeField(out, holder);
        }
        out.endObject();
        assertEquals("{\"name\":\"Ada\"}", text.toString());
    }

    @Test
    public void aFileEntryWithoutAMediaTypeNameHasNoMimeType() {
        // Text/Plain gives subtype plain in lower case; a name with no slash, or null, gives no
        // mime type.
        assertEquals("plain", new FileEntry("Text/Plain", 3, null).toMimeType().subtype);
        assertNull(new FileEntry("notes", 3, null).toMimeType());
        assertNull(new FileEntry(null, 3, null).toMimeType());
    }

    @Test
    public void theExtensionRegistryFallsBackToTheEmptyOneOnce() {
        assertSame(ExtensionRegistryLite.emptyInstance, ExtensionRegistryLite.getInstance());
        assertSame(ExtensionRegistryLite.getInstance(), ExtensionRegistryLite.getInstance());
    }

    @Test
    public void eachBuilderStartsFromAFreshMessage() {
        // Each newBuilder must hold a message of its own; dynamicMethod(7) answers one object on
        // repeated calls, while dynamicMethod(6) answers something other than the message.
        DataTypeIdMessage first = DataTypeIdMessage.newBuilder().instance;
        assertNotSame(first, DataTypeIdMessage.newBuilder().instance);
        assertNotSame(first.dynamicMethod(6), first);
        assertSame(first.dynamicMethod(7), first.dynamicMethod(7));
    }
}
