package com.zenrivio.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.res.Resources;
import android.util.Xml;
import com.zenrivio.resources.R;
import java.io.StringReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class PluginManagerTest {
    @Test
    public void withoutPluginServesPlatformResourcesAndClassLoader() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PluginManager manager = PluginManager.getInstance(app);
        Resources res = manager.getResources(app.getResources());

        assertSame(res, manager.getResources(res));
        assertEquals(app.getString(R.string.app_name), res.getString(R.string.app_name));
        assertEquals(app.getText(R.string.app_name), res.getText(R.string.app_name));
        XmlPullParser blueprint = res.getXml(R.xml.framework);
        while (blueprint.next() != XmlPullParser.START_TAG) {
        }
        assertEquals("framework", blueprint.getName());
        assertSame(app.getClassLoader(), manager.getClassLoader(app.getClassLoader()));
    }

    @Test
    public void overrideParserTrimsByDefaultAndSkipsUnknownEmptyAndLaterEntries() throws Exception {
        FormattedStringsParser parser = new FormattedStringsParser(RuntimeEnvironment.getApplication());
        XmlPullParser xml = Xml.newPullParser();
        xml.setInput(new StringReader("<resources signature=\"v2\">"
                + "<string name=\"app_name\">  Scanner  </string>"
                + "<string name=\"no_such_string\">x</string>"
                + "<string-array name=\"no_such_array\"><item>a</item></string-array>"
                + "<bold/><string name=\"app_name\">late</string></resources>"));
        try {
            parser.parse(xml, null);
            fail();
        } catch (RuntimeException expected) {
        }
        assertEquals("v2", parser.getSignature());
        assertEquals("Scanner", parser.getStringValues().get(R.string.app_name).toString());
        assertEquals(1, parser.getStringValues().size());
        assertEquals(0, parser.getStringArrayValues().size());

        parser = new FormattedStringsParser(RuntimeEnvironment.getApplication());
        xml.setInput(new StringReader("<resources signature=\"v2\"><string name=\"app_name\">x</string></resources>"));
        assertEquals(false, parser.parse(xml, new FormattedStringsParser.Filter() {
            @Override
            public boolean bypass(String signature) {
                return "v2".equals(signature);
            }
        }));
        assertNull(parser.getStringValues().get(R.string.app_name));
    }
}
