package com.zenrivio.attributes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.prefs.Preferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AttributesManagerImplTest {
    private static final String PREFS = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<!DOCTYPE preferences SYSTEM \"http://java.sun.com/dtd/preferences.dtd\">"
            + "<preferences EXTERNAL_XML_VERSION=\"1.0\"><root type=\"user\"><map/>"
            + "<node name=\"attributes.test\"><map>"
            + "<entry key=\"IntentFilterByScheme\" value=\"true\"/>"
            + "<entry key=\"count\" value=\"7\"/>"
            + "<entry key=\"ratio\" value=\"0.5\"/>"
            + "<entry key=\"raw\" value=\"AQI=\"/>"
            + "</map><node name=\"help\"><map><entry key=\"HelpAnchor_1\" value=\"intro\"/></map></node>"
            + "</node></root></preferences>";

    @Test
    public void loadersRunOnInitializeAndAttributesAnswerTypedValues() {
        AttributesManagerImpl manager = new AttributesManagerImpl(RuntimeEnvironment.getApplication());
        manager.addItem(new AttributesLoader() {
            @Override
            public void load(Context context) {
                try {
                    Preferences.importPreferences(new ByteArrayInputStream(PREFS.getBytes("UTF-8")));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        manager.initialize();

        Attributes attrs = manager.getAttributes("attributes.test");
        assertTrue(attrs.getBoolean("IntentFilterByScheme", false));
        assertEquals(7, attrs.getInt("count", 0));
        assertEquals(7L, attrs.getLong("count", 0));
        assertEquals(0.5f, attrs.getFloat("ratio", 0), 0);
        assertEquals(0.5, attrs.getDouble("ratio", 0), 0);
        assertArrayEquals(new byte[] {1, 2}, attrs.getByteArray("raw", null));
        assertEquals("fallback", attrs.getString("missing", "fallback"));
        assertEquals(3, attrs.getInt("ratio", 3));
        assertTrue(Arrays.asList(attrs.keys()).contains("count"));
        assertEquals("intro", attrs.child("help").getString("HelpAnchor_1", null));
        assertNull(attrs.child("absent"));
    }
}
