package android.content.res;

/**
 * Wraps styled attributes read through plugin resources. With no plugin strings loaded, the
 * platform's values are the ones served, so the array is handed back as it is.
 */
public final class ExtTypedArray {
    private ExtTypedArray() {
    }

    public static TypedArray get(TypedArray array) {
        return array;
    }
}
