/*
 * Binds ValuesParser to one ResourceIndex and one qualifier: names resolve through the index's id
 * lookup, and each parsed value becomes an entry under that qualifier.
 */
package com.zenrivio.plugin;

final class ValuesCallback implements ValuesParser.Aider
{
	final ResourceIndex index;
	final ResourceQualifierSet qualifier;

	ValuesCallback( ResourceIndex index, ResourceQualifierSet qualifier ){
		this.index = index;
		this.qualifier = qualifier;
	}

	@Override
	public final int getIdentifier( String name, String defType ){
		return index.idLookup.getIdentifier(name, defType);
	}

	@Override
	public final void saveValue( int id, int value ){
		index.addEntry(id, new ResourceEntry(Integer.valueOf(value), qualifier));
	}
}
