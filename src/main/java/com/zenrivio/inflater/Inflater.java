/*
 * Builds trees of objects from an XML pull parser. inflate skips forward to the element named by
 * the tag path and makes it through createItem: the factory first, otherwise reflection on a
 * public (Context, AttributeSet) constructor. It then attaches that element to the given parent or
 * returns it. parseChildren builds each nested tag depth-first, passes it to addItem on the item
 * it is nested under, and calls onFinishInflate once an item's children are done. Constructors sit
 * in one static map that all instances share under its own lock. The per-instance arguments array
 * is filled under a lock that inflate holds for the whole build.
 */
package com.zenrivio.inflater;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.InflateException;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Inflater<T, P extends Inflater.Parent<T>> {
    /**
     * Slot 0 is the context, set once. Slot 1 is overwritten with the attribute set before every
     * newInstance call, so item creation must not overlap; inflate serializes it by locking this
     * array.
     */
    private final Object[] arguments = new Object[2];
    private final Context context;
    /**
     * Joined to the tag name with no separator, so it must end with a dot: "com.example." plus
     * "Item" gives "com.example.Item", while "com.example" would give "com.exampleItem".
     */
    private String defaultPackage;
    private Inflater.Factory<T> factory;
    
    /**
     * Every item made by reflection must declare a public constructor with exactly these
     * parameters.
     */
    private static final Class<?>[] CONSTRUCTOR_ARGS = { Context.class, AttributeSet.class };
    /**
     * Shared by every Inflater and keyed by the class name loaded. "group" is preregistered so a
     * <group> tag builds an InflatableGroup.
     */
    private static final HashMap<String, Constructor<?>> CONSTRUCTOR_CACHE =
            new HashMap<String, Constructor<?>>();
    
    static {
        // If the lookup throws, the error is swallowed and "group" is not preregistered. A <group>
        // tag then falls through to class loading like any other name.
        try {
            CONSTRUCTOR_CACHE.put("group",
                    InflatableGroup.class.getConstructor(CONSTRUCTOR_ARGS));
        }
        catch (Exception exception) {
            
        }
    }

    public Inflater(Context context) {
        this(context, null, null);
    }

    public Inflater(Context context, Inflater.Factory<T> factory) {
        this(context, null, factory);
    }

    public Inflater(Context context, String defaultPackage) {
        this(context, defaultPackage, null);
    }

    /**
     * The other constructors all end here, with null for whichever of the package or factory they
     * omit.
     */
    public Inflater(Context context, String defaultPackage, Inflater.Factory<T> factory) {
        this.context        = context;
        this.defaultPackage = defaultPackage;
        this.factory        = factory;
        this.arguments[0]   = this.context;
    }
    
    /**
     * A null from the factory falls back to reflection. A name without a dot gets defaultPackage
     * prepended, and a dotted name is loaded as given. For example, with defaultPackage "a.b.",
     * the name "Item" loads "a.b.Item" and "x.Item" loads "x.Item".
     */
    private T createItem(String name, AttributeSet attributeSet)
            throws ClassNotFoundException, IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException {
        T item = null;
        
        if (factory != null) {
            item = factory.onCreateItem(name, context, attributeSet);
        }
        
        if (item == null) {
            if(-1 == name.indexOf('.')) {
                item = createItemInPackage(name, defaultPackage, attributeSet);
            }
            else {
                item = createItemInPackage(name, null, attributeSet);
            }
        }
        
        return item;
    }
    
    @SuppressWarnings("unchecked")
    private T createItemInPackage(String name, String packageName, AttributeSet attributeSet)
            throws ClassNotFoundException, IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException {
        T item;
        Constructor<T> constructor;
        
        // Constructors are cached under the class name loaded, packageName included
        synchronized(CONSTRUCTOR_CACHE) {
            // With a null package the name is used unchanged, so a dotless name is loaded as a
            // bare class name.
            String className = name;
            if(packageName != null) {
                className = packageName + name;
            }
            // A <group> tag is looked up under the preregistered tag name.
            constructor = (Constructor<T>)CONSTRUCTOR_CACHE.get(
                    "group".equals(name) ? name : className);
            // On a cache miss, the class is loaded with the context's class loader. getConstructor
            // finds only a public constructor and throws NoSuchMethodException otherwise.
            if(constructor == null) {
                Class<?> clazz = context.getClassLoader().loadClass(className);
                constructor = (Constructor<T>) clazz.getConstructor(CONSTRUCTOR_ARGS);
                CONSTRUCTOR_CACHE.put(className, constructor);
            }
        }
        
        // Runs outside the cache lock, so callers must already hold the arguments lock, as inflate
        // does.
        arguments[1] = attributeSet;
        item = constructor.newInstance(arguments);
        
        return item;
    }
    
    @SuppressWarnings("unchecked")
    private void parseChildren(
            XmlPullParser xmlPullParser, T item, AttributeSet attributeSet)
            throws IOException, ClassNotFoundException,
            IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException, XmlPullParserException {
        // The depth of the current item's start tag. The loop stops at the end tag that returns to
        // this depth, or at the end of the document.
        int depth = xmlPullParser.getDepth();
        
        for(;;) {
            int type = xmlPullParser.next();
            if((XmlPullParser.END_DOCUMENT == type)
                ||((XmlPullParser.END_TAG == type)&&(xmlPullParser.getDepth() <= depth))) {
                break;
            }
            
            // The recursive call consumes the child's whole subtree, including its end tag, so
            // this loop only sees direct children. An item that has nested tags must implement
            // Parent, or the cast fails.
            if(XmlPullParser.START_TAG == type) {
                T child = createItem(xmlPullParser.getName(), attributeSet);
                ((Parent<T>)item).addItem(child);
                parseChildren(xmlPullParser, child, attributeSet);
            }
        }
        
        // Runs after every child has been added and finished, so children finish before their
        // parents.
        if(item instanceof Parent) {
            ((Parent<T>)item).onFinishInflate();
        }
    }
    
    public Context getContext() {
        return context;
    }
    
    @SuppressWarnings("unchecked")
    public T inflate(int xmlId, P parent, boolean attachToRoot, String... tags)
        throws IOException, ClassNotFoundException,
            IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException, XmlPullParserException {
        // Reads the compiled XML resource. The finally block closes the parser even when inflation
        // throws.
        Resources resources = getContext().getResources();
        XmlResourceParser parser = resources.getXml(xmlId);
        
        try {
            return inflate(parser, parent, attachToRoot, tags);
        }
        finally {
            parser.close();
        }
    }
    
    @SuppressWarnings("unchecked")
    public T inflate(XmlPullParser xmlPullParser, P parent, boolean attachToRoot, String... tags)
        throws IOException, ClassNotFoundException,
            IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException, XmlPullParserException {
        // The item starts as the parent, so when the document ends with no match the parent is
        // returned, which may be null.
        T item         = (T)parent;
        String name    = null;
        // The 1-based depth the next path tag is expected at. tags[matchIndex - 1] is the name
        // wanted there.
        int matchIndex = 1;
        
        // Walk down the tag path given by 'tags' to find the element to inflate
        for(;;) {
            int type = xmlPullParser.next();
            
            if(XmlPullParser.END_DOCUMENT == type) {
                return item;
            }
            
            if(XmlPullParser.START_TAG != type) {
                continue;
            }
            
            // Start tags deeper than the expected depth are skipped. A shallower tag means the
            // search has left the subtree, so matching resumes at that depth. For example, with
            // tags {"a","b"} and <a><c><b/></c><b/></a>, the b inside c at depth 3 is skipped and
            // the b at depth 2 is chosen.
            int currentIndex = xmlPullParser.getDepth();
            if(currentIndex > matchIndex) {
                continue;
            }
            
            if(currentIndex < matchIndex) {
                matchIndex = currentIndex;
            }
            
            name = xmlPullParser.getName();
            // With no tags every name matches, so the first depth-1 start tag is taken:
            // ++matchIndex gives 2, which exceeds length 0.
            if((0 == tags.length) || name.equals(tags[matchIndex - 1])) {
                if((++matchIndex) > tags.length) {
                    break; 
                }
            }
        }
        
        // Holding the arguments lock serializes item creation on this Inflater, because
        // createItemInPackage writes arguments[1].
        synchronized (arguments) {
            AttributeSet attributeSet = Xml.asAttributeSet(xmlPullParser);
            
            // With attachToRoot set or a <merge> tag, no element is created for the matched tag
            // itself. A null parent is rejected here.
            if(attachToRoot || ("merge".equals(name))) {
                if(null == parent) {
                    throw new InflateException("<merge /> can be used only with a valid root");
                }
            }
            else {
                // Without a parent, the new element becomes the returned root. With a parent, the
                // parent is what gets returned.
                T child = createItem(name, attributeSet);
                
                if(parent != null) {
                    parent.addItem(child);
                }
                else {
                    item = child;
                }
            }
            
            // Parsing starts at the matched tag's depth, so only that element's subtree is
            // consumed.
            parseChildren(xmlPullParser, item, attributeSet);
        }
        
        return item;
    }
    
    /**
     * Applies to items created after the call. It is not synchronized with an inflate in progress
     * on another thread.
     */
    public void setDefaultPackage(String defaultPackage) {
        this.defaultPackage = defaultPackage;
    }
    
    public void setFactory(Inflater.Factory<T> factory) {
        this.factory = factory;
    }

    /** Receives the items inflated under it. */
    public interface Parent<T> {
        /**
         * Called before the added item's own nested tags are parsed.
         */
        void addItem(T item);

        /**
         * Called after all nested tags of this item have been built and added.
         */
        void onFinishInflate();
    }

    /** Makes the item for a tag, or returns null to let the inflater load the class. */
    public interface Factory<T> {
        T onCreateItem(String name, Context context, AttributeSet attributeSet);
    }
}
