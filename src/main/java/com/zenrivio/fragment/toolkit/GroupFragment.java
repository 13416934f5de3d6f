/*
 * Keeps an ordered list of the child fragments reported during inflation and looks them up by
 * index, by name or by identity. Names come from children that implement CapabilityNamed; other
 * children can be found only by index or by holder.
 */
package com.zenrivio.fragment.toolkit;

import com.zenrivio.fragment.FragmentHolder;

import java.util.ArrayList;

public class GroupFragment extends NestedFragment {

    private final ArrayList<FragmentHolder> children = new ArrayList<FragmentHolder>();

    public GroupFragment() {
    }

    public FragmentHolder getChildAt(int position) {
        // Positions out of range, including negative ones, return null instead of throwing.
        return position >= 0 && position < children.size() ? children.get(position) : null;
    }

    public FragmentHolder getChildByName(String name) {
        for (FragmentHolder holder : children) {
            Object obj = holder.get();
            if (obj instanceof CapabilityNamed) {
                // Scans from the front, so the first child with that name wins. name must not be
                // null.
                if (name.equals(((CapabilityNamed) obj).getName())) {
                    return holder;
                }
            }
        }
        return null;
    }
    
    public int getChildCount() {
        return children.size();
    }

    public int getChildPos(FragmentHolder fragmentHolder) {
        Object ref = fragmentHolder.get();
        // Scans from the back and compares referents by identity, so if the same fragment appears
        // twice the last index is returned. -1 means not found.
        for (int i = children.size() - 1; i >= 0; --i) {
            if (children.get(i).get() == ref) {
                return i;
            }
        }
        return -1;
    }
    
    public int getChildPos(String name) {
        for (int i = children.size() - 1; i >= 0; --i) {
            Object child = children.get(i).get();
            if (child instanceof CapabilityNamed) {
                if (name.equals(((CapabilityNamed) child).getName())) {
                    return i;
                }
            }
        }
        return -1;
    }
    
    @Override
    protected void onFragmentInfalted(FragmentHolder child) {
        super.onFragmentInfalted(child);
        children.add(child);
    }

    @Override
    protected void onPostInflation(boolean changed) {
        if (!changed) {
            // The list is emptied when changed is false and kept when it is true.
            children.clear();
        }
    }
}
