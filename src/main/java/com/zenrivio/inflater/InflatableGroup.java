/*
 * Holds inflated children in the order they were added and calls onItemAdded after each add. The
 * constructor ignores its arguments and exists to match the (Context, AttributeSet) signature that
 * Inflater invokes reflectively. children() returns the backing list itself.
 */
package com.zenrivio.inflater;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Collection;
import java.util.LinkedList;

public class InflatableGroup<T> implements Inflatable, Inflater.Parent<T> {
    protected final LinkedList<T> mChildren;
    
    public InflatableGroup(Context context, AttributeSet attributeSet) {
        mChildren = new LinkedList<T>();
    }

    @Override
    public void addItem(T item) {
        mChildren.add(item);
        onItemAdded(item);
    }

    public Collection<T> children() {
        return mChildren;
    }

    @Override
    public void onFinishInflate() {
    }
    
    /**
     * Hook for subclasses, called after the item is already in the list.
     */
    public void onItemAdded(T item) {
        
    }
}
