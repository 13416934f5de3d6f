package com.zenrivio.inflater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Xml;
import java.io.StringReader;
import java.util.Iterator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class GeneralInflaterTest {
    @Test
    public void buildsTreeFromXmlWithGroupsAndClassNames() throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<group><group><group/></group>"
                + "<com.zenrivio.inflater.InflatableGroup/></group>"));
        GeneralInflater inflater = new GeneralInflater(RuntimeEnvironment.getApplication());
        InflatableGroup<?> root = (InflatableGroup<?>) inflater.inflate(parser, null, false);
        assertEquals(2, root.children().size());
        Iterator<?> children = root.children().iterator();
        assertEquals(1, ((InflatableGroup<?>) children.next()).children().size());
        assertTrue(((InflatableGroup<?>) children.next()).children().isEmpty());
    }
}
