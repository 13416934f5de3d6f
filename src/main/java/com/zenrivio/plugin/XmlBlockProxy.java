/*
 * Wraps the hidden android.content.res.XmlBlock class through reflection, building a block from
 * compiled binary XML bytes and handing out XmlResourceParser instances over it. The reflection
 * handles are looked up once in the static initializer. If that lookup fails they stay null, and
 * both the constructor and newParser log the resulting exception, leaving a null block or
 * returning a null parser.
 */
package com.zenrivio.plugin;

import android.content.res.XmlResourceParser;

import com.zenrivio.debug.Tracer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

final class XmlBlockProxy
{
	private static Constructor<?> xmlBlockConstructor;
	private static Method newParserMethod;
	private Object xmlBlock;


	static
	{
		xmlBlockConstructor = null;
		newParserMethod = null;
		try {
			Class<?> xmlBlockClass = Class.forName("android.content.res.XmlBlock");
			newParserMethod = xmlBlockClass.getDeclaredMethod("newParser");
			xmlBlockConstructor = xmlBlockClass.getDeclaredConstructor(new Class<?>[] {byte[].class});
		} catch(Exception e){
			Tracer.w("XmlBlockProxy", "Loading XmlBlock methods", e);
		}
	}


	public XmlBlockProxy(byte[] data)
	{
		super();
		this.xmlBlock = null;
		try {
			this.xmlBlock = xmlBlockConstructor.newInstance(new Object[] {data});
		} catch(Exception e){
			Tracer.w("XmlBlockProxy", "XmlBlockProxy()", e);
		}
	}


	public final XmlResourceParser newParser()
	{
		XmlResourceParser parser;
		try {
			parser = (XmlResourceParser)newParserMethod.invoke(this.xmlBlock);
		} catch(Exception e){
			Tracer.w("XmlBlockProxy", "newParser()", e);
			parser = null;
		}
		return parser;
	}
}
