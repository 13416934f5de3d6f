/*
 * Maps resource ids to lists of on-disk entries that can replace them, built by scanning a
 * directory whose subdirectories are named by type and qualifiers. loadDirectory clears the map,
 * then parses each subdirectory name into a qualifier set. Values directories are read as XML
 * through ValuesParser, whose callback adds integer entries. Any other directory adds one file
 * entry for each file whose base name resolves to an id. Each list is then sorted, so
 * findBestEntry can walk candidates in qualifier order and stop early.
 */
package com.zenrivio.plugin;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.SparseArray;

import com.zenrivio.debug.Tracer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

final class ResourceIndex
{
	final ResourceIdLookup idLookup;
	private final SparseArray<List<ResourceEntry>> entriesByResId = new SparseArray<List<ResourceEntry>>();

	public ResourceIndex( Context context ){
		this.idLookup = new ResourceIdLookup(context);
	}

	final void addEntry( int resId, ResourceEntry entry ){
		// The first entry for an id creates its list; later entries for the same id are appended.
		List<ResourceEntry> entries = entriesByResId.get(resId, null);
		if( entries == null ){
			entries = new LinkedList<ResourceEntry>();
			entriesByResId.put(resId, entries);
		}

		entries.add(entry);
	}

	private final void loadFlatFiles( File dir, ResourceQualifierSet qualifier ){
		final String[] names = dir.list();
		if( names != null ){
			final String absolutePath = dir.getAbsolutePath() + "/";
			final String assetType = qualifier.getName();

			for (String name : names) {
				// The name up to the first dot is looked up with the qualifier's name as the type;
				// for example icon.9.png gives icon, and a name with no dot is used whole.
				int pos = name.indexOf('.');
				final String prefix = (-1 == pos) ? name : name.substring(0, pos);

				final int resId = idLookup.getIdentifier(prefix, assetType);
				// Files whose name has no id in the application are ignored.
				if( resId != 0 ){
					addEntry(resId, new ResourceEntry(absolutePath + name, qualifier));
				}
			}
		}
	}

	private final void loadValuesFiles( File dir, ResourceQualifierSet qualifier ){
		final File[] files = dir.listFiles();
		if( files != null ){
			// One parser and one callback serve every file in the directory, so each value gets
			// this directory's qualifier.
			final ValuesParser parser = new ValuesParser(new ValuesCallback(this, qualifier));

			for( File file : files ){
				FileInputStream stream = null;
				try {
					stream = new FileInputStream(file);

					final XmlPullParser xmlParser = XmlPullParserFactory.newInstance().newPullParser();
					xmlParser.setInput(stream, null);

					parser.parse(xmlParser);
				}
				catch( Exception e ){
					// A bad file is logged and skipped, and the remaining files still load.
					Tracer.w("ValuesParser", "loadValues()", e);
				}
				finally {
					if( stream != null ){
						try {
							stream.close();
						}
						catch( IOException e ){
						}
					}
				}
			}
		}
	}

	public final synchronized ResourceEntry findBestEntry( int resId, Resources resources ){
		ResourceEntry bestEntry = null;

		final List<ResourceEntry> entries = entriesByResId.get(resId);
		if( entries != null ){
			final Configuration cfg = resources.getConfiguration();
			final int density = resources.getDisplayMetrics().densityDpi;

			for( ResourceEntry e : entries ){
				final int matchResult = e.matchesConfiguration(cfg, density);
				switch( matchResult ){
				// 255 returns this entry at once.
				case 255:
					return e;

				// 1 returns the entry already chosen, or this one if none has been chosen.
				case 1:
					return (bestEntry == null) ? e : bestEntry;

				// 3 keeps the first such entry and goes on while entries share its qualifier
				// version; an entry with a different version ends the search with the kept one.
				case 3:
					if( bestEntry == null ){
						bestEntry = e;
					}
					else if( !bestEntry.isSameQualifier(e)){
						return bestEntry;
					}
					break;

				// 0 never becomes the choice, but an entry with a different version after a choice
				// ends the search.
				case 0:
					if( bestEntry != null && !bestEntry.isSameQualifier(e)){
						return bestEntry;
					}
					break;

				// Any other code skips the entry.
				default:
					break;
				}
			}
		}

		return bestEntry;
	}

	/**
	 * Drops the cached XML from every entry; later getParsedXml calls read the files again.
	 */
	public final synchronized void releaseParsedXml(){
		for( int i = entriesByResId.size() - 1; i >= 0; --i ){
			final List<ResourceEntry> entries = entriesByResId.valueAt(i);
			for( ResourceEntry e : entries ){
				e.clearParsedXml();
			}
		}
	}

	public final synchronized void loadDirectory( String extract_path ){
		// The map is cleared first, so a null path or an unreadable directory leaves the index
		// empty.
		entriesByResId.clear();

		if( extract_path != null ){

			// Load all resources from specific path.
			final File dir = new File(extract_path);
			final File[] subDirs = dir.listFiles();
			if( subDirs != null ){
				for (File sub : subDirs) {
					// Subdirectories whose names do not parse are skipped.
					final ResourceQualifierSet qualifier = ResourceQualifierSet.parse(sub.getName());
					if( qualifier != null ){
						if( qualifier.getName().equals("values")){
							loadValuesFiles(sub, qualifier);
						}
						else {
							loadFlatFiles(sub, qualifier);
						}
					}
				}

				// Sort each entry list by its qualifiers.
				for( int i = entriesByResId.size() - 1; i >= 0; --i ){
					// Sorting uses ResourceEntry.compareTo, which orders entries by qualifier
					// version.
					Collections.sort(entriesByResId.valueAt(i));
				}
			}
		}
	}
}
