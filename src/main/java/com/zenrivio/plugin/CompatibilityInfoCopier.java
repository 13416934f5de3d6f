/*
 * Copies the hidden compatibility info from one Resources object to another through reflection.
 * The class and both methods are resolved once at class load and reused by every copy.
 */
package com.zenrivio.plugin;

import android.content.res.Resources;

import com.zenrivio.debug.Tracer;

import java.lang.reflect.Method;

final class CompatibilityInfoCopier
{
	private static Class<?> compatibilityInfoClass;
	private static Method getCompatibilityInfoMethod;
	private static Method setCompatibilityInfoMethod;

	static {
		try {
			compatibilityInfoClass = Class.forName("android.content.res.CompatibilityInfo");
			getCompatibilityInfoMethod = Resources.class.getDeclaredMethod("getCompatibilityInfo");
			setCompatibilityInfoMethod = Resources.class.getDeclaredMethod("setCompatibilityInfo", compatibilityInfoClass);
		}
		catch( Exception e ){
		}
	}

	public static final void copyCompatibilityInfo( Resources dest, Resources src ){
		try {
			// If the static lookup failed, a null method makes this throw; the exception is caught
			// and logged, and dest keeps its own info.
			setCompatibilityInfoMethod.invoke(dest, getCompatibilityInfoMethod.invoke(src));
		}
		catch( Exception e ){
			Tracer.w("ExtResources", "setCompatibilityInfo", e);
		}
	}
}
