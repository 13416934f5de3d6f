package com.zenrivio.heartbleed;

import android.content.Context;

import com.zenrivio.framework.DefaultFrameworkBuilder;

import java.util.ArrayList;
import java.util.Collection;

public class StringerFrameworkBuilder extends DefaultFrameworkBuilder {

	public StringerFrameworkBuilder(Context context) {
		super(context);
	}

    @Override
    public Collection<Object> getServiceChildren(String serviceName) {
        final Collection<Object> collection;
        // Only "mfe.mls" gets this class's license service as its sole child. Every other service
        // keeps the default children.
        if ("mfe.mls". equals(serviceName)) {
            collection = new ArrayList<Object>(1);
            collection.add(new StringerLicenseService(mContext));
        } else {
            collection = super.getServiceChildren(serviceName);
        }

        return collection;
    }
}
