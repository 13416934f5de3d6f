/*
 * Three ints ranking how specific a qualifier set is, compared field by field with the first field
 * weighing most; merge ORs another set's bits in.
 */
package com.zenrivio.plugin;

final class QualifierSpecificity implements Comparable<QualifierSpecificity>
{
	private final int[] values;


	public QualifierSpecificity(int value1, int value2, int value3)
	{
		super();
		this.values = new int[3];
		this.values[0] = value1;
		this.values[1] = value2;
		this.values[2] = value3;
	}


	public final void merge(QualifierSpecificity spec)
	{
		values[0] |= spec.values[0];
		values[1] |= spec.values[1];
		values[2] |= spec.values[2];
	}


	/**
	 * Returns spec minus this, so a more specific argument gives a positive result and sorting by
	 * compareTo puts the most specific first. Example: this (0x20000,0,0) against (0x40000,0,0)
	 * gives 0x20000.
	 */
	public final int compareWith(QualifierSpecificity spec)
	{
		int diff;
		diff = spec.values[0] - this.values[0];
		if ( 0 == diff )
		{
			diff = spec.values[1] - this.values[1];
			if ( 0 == diff ){
				diff = spec.values[2] - this.values[2];
			}
		}
		return diff;
	}


	public final int compareMasked(QualifierSpecificity spec)
	{
		int diff;
		diff = spec.values[0] - this.values[0];
		if ( 0 == diff )
		{
			diff = spec.values[1] - this.values[1];
			if ( 0 == diff ){
				diff = spec.values[2] & (0xFF000000 - this.values[2]) & 0xFF000000;
			}
		}
		return diff;
	}


	public final int compareTo(QualifierSpecificity another)
	{
		return this.compareWith(another);
	}


	public final boolean equals(Object o)
	{
		return this == o ? true : 0 == this.compareWith((QualifierSpecificity)o);
	}
}
