/*
 * Holds one candidate for a resource id under one qualifier set: either an integer value from a
 * values file or a path to a file on disk. ResourceIndex sorts these candidates by qualifier
 * version and asks each one how it matches the current configuration. The chosen entry then turns
 * its file into a Drawable, a stream or an XML parser. An XML file is read fully once and its
 * bytes are kept in an XmlBlockProxy, so later parsers come from memory until clearParsedXml drops
 * them.
 */
package com.zenrivio.plugin;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;

import com.zenrivio.debug.Tracer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

final class ResourceEntry implements Comparable
{
	private final Integer resourceId;
	private final String filePath;
	private final ResourceQualifierSet qualifier;

	private XmlBlockProxy parsedXml;

	/**
	 * The two constructors each leave exactly one of resourceId and filePath non-null.
	 */
	public ResourceEntry( Integer resourceId, ResourceQualifierSet qualifier ){
		this.qualifier = qualifier;

		this.resourceId = resourceId;
		this.filePath = null;
	}

	public ResourceEntry( String filePath, ResourceQualifierSet qualifier ){
		this.qualifier = qualifier;

		this.resourceId = null;
		this.filePath = filePath;
	}

	private int compareQualifiers( ResourceEntry another ){
		return this.qualifier.compareVersions(another.qualifier);
	}

	/**
	 * The returned code is interpreted by ResourceIndex.findBestEntry.
	 */
	public final int matchesConfiguration( Configuration config, int density ){
		return this.qualifier.match(config, density);
	}

	public final Drawable loadDrawable( Resources resources ){
		Drawable drawable = null;

		// Entries built from a value have no file, so they always yield null here.
		if( filePath != null ){
			if( filePath.endsWith(".xml") ){
				final XmlResourceParser parser = getParsedXml();
				if( parser != null ){
					try {
						drawable = Drawable.createFromXml(resources, parser);
					}
					catch( Exception e ){
						if( Tracer.isLoggable("ExternalAsset", Log.WARN))
						{
							Tracer.w("ExternalAsset", "Load drawable from " + filePath, e);
						}
					}
					// The parser is closed whether or not Drawable creation succeeded.
					parser.close();
				}
			}
			else {
				final InputStream stream = openStream();
				if( stream != null ){
					final TypedValue typedValue = new TypedValue();
					// The qualifier's density is passed with the stream, so the bitmap is scaled
					// from that density to the display's.
					typedValue.density = qualifier.getDensity();

					try {
						drawable = Drawable.createFromResourceStream(resources, typedValue, stream, filePath, null);
					}
					catch( Exception e ){
						if( Tracer.isLoggable("ExternalAsset", Log.WARN))
						{
							Tracer.w("ExternalAsset", "Load drawable from " + filePath, e);
						}
					}

					try {
						stream.close();
					}
					catch( Exception e ){
					}
				}
			}
		}

		return drawable;
	}

	public final Integer getResourceId(){
		return this.resourceId;
	}

	public final boolean isSameQualifier( ResourceEntry e2 ){
		return this.qualifier.hasSameVersion(e2.qualifier);
	}

	/**
	 * A null filePath or a file that cannot be opened both give null, since any exception is
	 * swallowed.
	 */
	public final InputStream openStream(){
		InputStream stream = null;
		try {
			stream = new FileInputStream(new File(filePath));
		} catch (Exception e){
			
		}
		return stream;
	}

	/**
	 * Synchronized, so concurrent callers read the file only once and share one cached block.
	 */
	public final synchronized XmlResourceParser getParsedXml(){
		if( parsedXml == null ){
			InputStream stream = null;
			try {
				stream = openStream();
				final ByteArrayOutputStream baos = new ByteArrayOutputStream(2048);
				final byte[] buffer = new byte[2048];
				int len;
				// If openStream returned null, read throws; parsedXml stays null, null is
				// returned, and the next call tries again.
				while( -1 != (len = stream.read(buffer)) ){
					baos.write(buffer, 0, len);
				}

				parsedXml = new XmlBlockProxy(baos.toByteArray());
				baos.close();
			}
			catch( Exception e ){
			}
			finally {
				if( stream != null ){
					try {
						stream.close();
					}
					catch( IOException e1 ){
					}
				}
			}
		}

		// Each call returns a new parser over the cached bytes, so each caller must close its own.
		return (parsedXml == null) ? null : parsedXml.newParser();
	}

	@Override
	public final int compareTo( Object another ){
		return compareQualifiers((ResourceEntry) another);
	}

	final void clearParsedXml(){
		if( parsedXml != null ){
			parsedXml = null;
		}
	}

	@Override
	public final boolean equals( Object another ){
		// Equality compares only the qualifier versions, not ids or paths, which is the same rule
		// compareTo uses.
		return (this == another) ? true : (compareQualifiers((ResourceEntry) another) == 0);
	}
}
