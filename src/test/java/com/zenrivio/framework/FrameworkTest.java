package com.zenrivio.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import com.zenrivio.DeviceMessaging.DevicePushMessageManager;
import com.zenrivio.app.ActivityPluginManagerImpl;
import com.zenrivio.attributes.AttributesManagerImpl;
import com.zenrivio.command.CommandManagerImpl;
import com.zenrivio.component.ComponentManagerImpl;
import com.zenrivio.license.LicenseManagerImpl;
import com.zenrivio.messaging.MessagingManagerImpl;
import com.zenrivio.resources.R;
import com.zenrivio.storage.DefaultConfigruation;
import com.zenrivio.storage.StorageManagerImpl;
import com.zenrivio.sustention.SustentionManagerImpl;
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
    public void startsTheDefaultBuildersNineServicesFromTheBlueprint() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Framework framework = newFramework();
        DefaultConfigruation.get(app).setStorageVersion(0);

        framework.initialize(new DefaultFrameworkBuilder(app), R.xml.framework);

        assertTrue(framework.isInitialized());
        String[] names = {"mfe.attributes", "mfe.storage", "mfe.sustention", "mfe.messaging", "mfe.mls",
                "mfe.command", "mfe.activity_plugin", "mfe.component", "devicepush-factory"};
        Class<?>[] types = {AttributesManagerImpl.class, StorageManagerImpl.class, SustentionManagerImpl.class,
                MessagingManagerImpl.class, LicenseManagerImpl.class, CommandManagerImpl.class,
                ActivityPluginManagerImpl.class, ComponentManagerImpl.class, DevicePushMessageManager.class};
        for (int i = 0; i < names.length; i++) {
            assertSame(names[i], types[i], framework.getService(names[i]).getClass());
        }
        // The storage manager's initialize stored the app's version code.
        assertEquals(1, DefaultConfigruation.get(app).getStorageVersion());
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
