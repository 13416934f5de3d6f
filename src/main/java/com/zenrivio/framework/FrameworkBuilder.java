/*
 * Contract a builder fulfils: the services to register, child items for each service, and
 * tag-to-name mapping for lookups.
 */
package com.zenrivio.framework;

import com.zenrivio.inflater.Inflatable;

import java.util.Collection;

public interface FrameworkBuilder extends Inflatable {
    public abstract Collection<Object> getServiceChildren(String serviceName);

    public abstract String getServiceName(String serviceTag);

    public abstract Collection<Delegable> getServices();

}
