/*
 * Supplies the framework's default set of services and a fixed table that maps inflation tags to
 * service names. Framework.registerBuilder calls getServices once and registers each returned
 * service under its own name. It also asks getServiceChildren for child items, and this builder
 * never supplies any. Framework.getService falls back to getServiceName when a tag is not itself a
 * registered service name.
 */
package com.zenrivio.framework;

import android.content.Context;

import com.zenrivio.DeviceMessaging.DevicePushMessageManager;
import com.zenrivio.app.ActivityPluginManagerImpl;
import com.zenrivio.attributes.AttributesManagerImpl;
import com.zenrivio.command.CommandManagerImpl;
import com.zenrivio.component.ComponentManagerImpl;
import com.zenrivio.license.LicenseManagerImpl;
import com.zenrivio.messaging.MessagingManagerImpl;
import com.zenrivio.storage.StorageManagerImpl;
import com.zenrivio.sustention.SustentionManagerImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DefaultFrameworkBuilder implements FrameworkBuilder {
    /**
     * Filled once in the static block. Several tags can share one name, so both messaging tags
     * find the same service.
     */
    private static final Map<String, String> servicePackages = new HashMap<String, String>();
    protected final Context mContext;

    static {
        servicePackages.put("attributes-agent", "mfe.attributes");
        servicePackages.put("storage-agent", "mfe.storage");
        servicePackages.put("messaging-service", "mfe.messaging");
        servicePackages.put("messaging-observer",
                "mfe.messaging");
        servicePackages.put("command-service", "mfe.command");
        servicePackages.put("command-factory", "mfe.command");
        servicePackages.put("activity-plugin", "mfe.activity_plugin");
        servicePackages.put("component", "mfe.component");
    }

    public DefaultFrameworkBuilder(Context context) {
        // Services are built with the application-wide context rather than the caller's, which may
        // be an Activity.
        mContext = context.getApplicationContext();
    }

    @Override
    public Collection<Object> getServiceChildren(String serviceName) {
        return Collections.emptyList();
    }

    @Override
    public String getServiceName(String serviceTag) {
        // Returns null for any tag not in the table, and Framework.getService then tries the next
        // builder.
        return servicePackages.get(serviceTag);
    }

    @Override
    public Collection<Delegable> getServices() {
        // Each call builds new manager instances, except the push-message manager, which comes
        // from its own getInstance. This list order becomes the order in which Framework
        // initializes the services, unless a later registration replaces one by name.
        Collection<Delegable> services = new ArrayList<Delegable>(6);
        services.add(new AttributesManagerImpl(mContext));
        services.add(new StorageManagerImpl(mContext));
        services.add(new SustentionManagerImpl(mContext));
        services.add(new MessagingManagerImpl(mContext));
        services.add(new LicenseManagerImpl(mContext));
        services.add(new CommandManagerImpl(mContext));
        services.add(new ActivityPluginManagerImpl(mContext));
        services.add(new ComponentManagerImpl(mContext));
        services.add(DevicePushMessageManager.getInstance(mContext));
        return services;
    }

}
