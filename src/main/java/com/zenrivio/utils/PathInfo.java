/*
 * Holds a path with start, length and end values. Equality and hash code depend only on the path,
 * so two entries for the same path with different ranges count as equal in sets and maps.
 */
package com.zenrivio.utils;

final class PathInfo {
    public long end;
    public long length;
    public String path;
    public long start;

    public PathInfo(String mPath, long mStart, long mLength, long mEnd) {
        this.path = null;
        this.start = 0;
        this.end = 0;
        this.length = 0;
        this.path = mPath;
        this.start = mStart;
        this.end = mEnd;
        this.length = mLength;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (o instanceof PathInfo) {
            return ((PathInfo) o).path.equals(this.path);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The path must be non-null here and in equals, or both throw NullPointerException.
        return this.path.hashCode();
    }
}
