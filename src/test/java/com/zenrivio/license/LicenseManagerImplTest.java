package com.zenrivio.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LicenseManagerImplTest {
    /** A licence service that answers name for strings, 4 for numbers and true for checks. */
    static LicenseService service(final String name) {
        return (LicenseService) Proxy.newProxyInstance(LicenseService.class.getClassLoader(),
                new Class<?>[] {LicenseService.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        Class<?> type = method.getReturnType();
                        return type == String.class ? name : type == int.class ? 4
                                : type == long.class ? 4L : type == boolean.class ? true : null;
                    }
                });
    }

    @Test
    public void failsClosedWithoutServiceAndRefusesASecondOne() {
        LicenseManagerImpl manager = new LicenseManagerImpl(RuntimeEnvironment.getApplication());
        assertEquals("", manager.getApplicationName());
        assertEquals(0, manager.getSubscriptionType());
        assertFalse(manager.isUserActivated());
        assertFalse(manager.isFeatureEnabled("dp"));

        manager.addItem(service("first"));
        try {
            manager.addItem(service("second"));
            fail();
        } catch (IllegalStateException expected) {
        }
        assertEquals("first", manager.getApplicationName());
        assertEquals(4, manager.getSubscriptionType());
        assertTrue(manager.isFeatureEnabled("dp"));
    }
}
