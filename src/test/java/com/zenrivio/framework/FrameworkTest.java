package com.zenrivio.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.zenrivio.resources.R;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {
    /** A framework of its own, so the process-wide one the application starts is left alone. */
    static Framework newFramework() throws Exception {
        Constructor<Framework> c = Framework.class.getDeclaredConstructor(Context.class);
        c.setAccessible(true);
        return c.newInstance(RuntimeEnvironment.getApplication());
    }

    static class Probe implements Delegable {
        final String name;
        final boolean fails;
        Framework framework;
        int initialized;
        Delegable seenByTag;

        Probe(String name, boolean fails) {
            this.name = name;
            this.fails = fails;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public void initialize() {
            initialized++;
            if (fails) {
                throw new IllegalStateException("fails");
            }
            seenByTag = framework.getService("probe-tag");
        }

        @Override
        public void onConfigurationChanged() {
        }

        @Override
        public void onLowMemory() {
        }

        @Override
        public void reset() {
        }
    }

    @Test
    public void failingServiceDoesNotStopOthersAndTagsResolveOnlyWhileInitializing() throws Exception {
        final Framework framework = newFramework();
        final Probe failing = new Probe("probe.failing", true);
        final Probe probe = new Probe("probe.ok", false);
        probe.framework = framework;
        FrameworkBuilder builder = new FrameworkBuilder() {
            @Override
            public Collection<Object> getServiceChildren(String serviceName) {
                return Collections.emptyList();
            }

            @Override
            public String getServiceName(String serviceTag) {
                return "probe-tag".equals(serviceTag) ? "probe.ok" : null;
            }

            @Override
            public Collection<Delegable> getServices() {
                return Arrays.<Delegable>asList(failing, probe);
            }
        };

        framework.initialize(builder, R.xml.framework);
        framework.initialize(builder, R.xml.framework);

        assertTrue(framework.isInitialized());
        assertEquals(1, failing.initialized);
        assertEquals(1, probe.initialized);
        assertSame(probe, probe.seenByTag);
        assertNull(framework.getService("probe-tag"));
        assertSame(probe, framework.getService("probe.ok"));
    }
}
