/*
 * Parses a resource folder name such as drawable-land-hdpi into a folder type and a list of
 * qualifier matchers, then scores the set against a device Configuration. parse returns null for
 * unknown folder types and for any qualifier that is unknown or needs a newer SDK, so such folders
 * are skipped. Each matcher's specificity is merged into version, which orders sets through
 * compareVersions, compareTo and equals. The last density matcher added sets the density recorded
 * for the folder.
 */
package com.zenrivio.plugin;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

@SuppressLint("InlinedApi")
final class ResourceQualifierSet implements Comparable {
    /**
     * A shared sentinel: parse compares against it by identity to detect an unsupported qualifier.
     */
    private final static QualifierMatcher defaultQualifier;
    private final static HashMap<String, QualifierMatcher> qualifierMap;
    /**
     * Each supported folder type maps to itself, and a type not listed here makes parse return
     * null.
     */
    private final static HashMap<String, String> folderNames;
    static {
        folderNames = new HashMap<String, String>();
        folderNames.put("drawable", "drawable");
        folderNames.put("layout", "layout");
        folderNames.put("xml", "xml");
        folderNames.put("menu", "menu");
        folderNames.put("raw", "raw");
        folderNames.put("anim", "anim");
        folderNames.put("animator", "animator");
        folderNames.put("values", "values");

        defaultQualifier = new QualifierMatcher(new QualifierSpecificity(0, 0, 0));
        qualifierMap = new HashMap<String, QualifierMatcher>();
        // On SDK levels below the one a qualifier needs, the key maps to the sentinel, so folders
        // using that qualifier are rejected.
        qualifierMap.put("ldltr", (android.os.Build.VERSION.SDK_INT >= 17) ? new LayoutDirectionMatcher(Configuration.SCREENLAYOUT_LAYOUTDIR_LTR) : defaultQualifier);
        qualifierMap.put("ldrtl", (android.os.Build.VERSION.SDK_INT >= 17) ? new LayoutDirectionMatcher(Configuration.SCREENLAYOUT_LAYOUTDIR_RTL) :defaultQualifier);
        qualifierMap.put("small", new ScreenSizeMatcher(Configuration.SCREENLAYOUT_SIZE_SMALL));
        qualifierMap.put("normal", new ScreenSizeMatcher(Configuration.SCREENLAYOUT_SIZE_NORMAL));
        qualifierMap.put("large", new ScreenSizeMatcher(Configuration.SCREENLAYOUT_SIZE_LARGE));
        qualifierMap.put("xlarge", new ScreenSizeMatcher(Configuration.SCREENLAYOUT_SIZE_XLARGE));
        qualifierMap.put("long", new ScreenLongMatcher(Configuration.SCREENLAYOUT_LONG_YES));
        qualifierMap.put("notlong", new ScreenLongMatcher(Configuration.SCREENLAYOUT_LONG_NO));
        qualifierMap.put("port", new OrientationMatcher(Configuration.ORIENTATION_PORTRAIT));
        qualifierMap.put("land", new OrientationMatcher(Configuration.ORIENTATION_LANDSCAPE));
        qualifierMap.put("ldpi", new DensityMatcher(DisplayMetrics.DENSITY_LOW));
        qualifierMap.put("mdpi", new DensityMatcher(DisplayMetrics.DENSITY_MEDIUM));
        qualifierMap.put("tvdpi", (android.os.Build.VERSION.SDK_INT >= 13) ? new DensityMatcher(DisplayMetrics.DENSITY_TV) : defaultQualifier);
        qualifierMap.put("hdpi", new DensityMatcher(DisplayMetrics.DENSITY_HIGH));
        qualifierMap.put("xhdpi", (android.os.Build.VERSION.SDK_INT >= 9) ? new DensityMatcher(DisplayMetrics.DENSITY_XHIGH) : defaultQualifier);
        qualifierMap.put("xxhdpi", (android.os.Build.VERSION.SDK_INT >= 16) ? new DensityMatcher(DisplayMetrics.DENSITY_XXHIGH) : defaultQualifier);
        // nodpi has a density of 0, which addQualifier turns into TypedValue.DENSITY_NONE.
        qualifierMap.put("nodpi", new DensityMatcher(0));
    }

    private final List<QualifierMatcher> qualifiers;
    private final String name;
    private final QualifierSpecificity version;
    private int density;

    private ResourceQualifierSet(String folderName) {
        density = 0;
        version = new QualifierSpecificity(0, 0, 0);
        qualifiers = new LinkedList<QualifierMatcher>();
        name = folderName;
    }

    /**
     * Parses the decimal digits starting at offset, stopping at the first
     * non-digit, without throwing NumberFormatException.
     */
    private final static int parseInt(String value, int offset) {
        int result = 0;
        int length = value.length();

        // For example, parseInt("sw600dp", 2) reads 6, 0 and 0, stops at d and gives 600, while
        // parseInt("v", 1) reads no digits and returns 0.
        while (offset < length) {
            final int digit = Character.digit(value.charAt(offset++), 10);
            if (digit == -1) {
                break;
            }

            result = (result * 10) + digit;
        }

        return result;
    }

    public final static ResourceQualifierSet parse(String folderName) {
        // Lowercasing makes values-en-rUS split into values, en and rus.
        final String[] seged = folderName.toLowerCase(Locale.ENGLISH).split("-");
        final String mainName = folderNames.get(seged[0]);

        if (null != mainName) {
            final ResourceQualifierSet set = new ResourceQualifierSet(mainName);
            QualifierMatcher spec;
            boolean hasScreenSize = false;
            boolean hasDensity = false;

            for (int i = 1; i < seged.length; i++) {
                final String key = seged[i];
                spec = qualifierMap.get(key);

                // Keys missing from qualifierMap are recognised by their shape, in this order. For
                // drawable-sw600dp, the key sw600dp has length 7 and starts with sw, which gives
                // SmallestWidthMatcher(600) on SDK 13 and above. w and h keys need at least four
                // characters, mcc and mnc keys need a number after the prefix, r plus two letters
                // is a region, v plus a digit is an SDK version, and any other two-letter key is a
                // language.
                if (null == spec) {
                    final int length = key.length();

                    if (length >= 5 && key.startsWith("sw")) {
                        spec = ((android.os.Build.VERSION.SDK_INT >= 13) ? new SmallestWidthMatcher(parseInt(key, 2)) : defaultQualifier);
                    } else if (length >= 4 && 'w' == key.charAt(0)) {
                        spec = ((android.os.Build.VERSION.SDK_INT >= 13) ? new ScreenWidthMatcher(parseInt(key, 1)) : defaultQualifier);
                    } else if (length >= 4 && 'h' == key.charAt(0)) {
                        spec = ((android.os.Build.VERSION.SDK_INT >= 13) ? new ScreenHeightMatcher(parseInt(key, 1)) : defaultQualifier);
                    } else if (length >= 4 && key.startsWith("mcc")) {
                        spec = new MccMatcher(parseInt(key, 3));
                    } else if (length >= 4 && key.startsWith("mnc")) {
                        spec = new MncMatcher(parseInt(key, 3));
                    } else if (length == 3 && 'r' == key.charAt(0)) {
                        spec = new RegionMatcher(key.substring(1));
                    } else if (length >= 2 && 'v' == key.charAt(0) && Character.isDigit(key.charAt(1))) {
                        final int version = parseInt(key, 1);

                        // For v21 on an older device the sentinel is chosen, so a folder for a
                        // newer SDK is rejected instead of matched.
                        spec = (android.os.Build.VERSION.SDK_INT >= version) ? new SdkVersionMatcher(version) : defaultQualifier;
                    } else if (length == 2) {
                        spec = new LanguageMatcher(key);
                    } else {
                        spec = defaultQualifier;
                    }
                }

                // unsupported qualifier, return immediately
                if (defaultQualifier == spec) {
                    return null;
                }

                // These flags make parse add defaults below only for the dimensions the folder
                // leaves out.
                if (spec instanceof ScreenSizeMatcher) {
                    hasScreenSize = true;
                } else if (spec instanceof DensityMatcher) {
                    hasDensity = true;
                }

                // otherwise add it
                set.addQualifier(spec);
            }

            // add default screen size if necessary
            if (!hasScreenSize) {
                // Every set ends up with a screen size matcher and a density matcher;
                // drawable-land, for instance, gets both defaults.
                set.addQualifier(ScreenSizeMatcher.DEFAULT);
            }
            // add default density if necessary
            if (!hasDensity) {
                set.addQualifier(DensityMatcher.DEFAULT);
            }

            return set;
        }

        return null;
    }

    private void addQualifier(QualifierMatcher matcher) {
        qualifiers.add(matcher);
        // Each matcher's specificity is folded into the set's version, which compareVersions uses.
        version.merge(matcher.spec);

        if (matcher instanceof DensityMatcher) {
            // When several density matchers are added, the last one sets density.
            density = ((DensityMatcher) matcher).density;
            if (density == 0) {
                // nodpi
                density = TypedValue.DENSITY_NONE;
            }
        }
    }

    public final int match(Configuration config, int bestScore) {
        // Starts with all eight low bits set and keeps only the bits every matcher returns; for
        // example, scores 0x0F and 0x3C leave 0x0C. The loop stops once the result is 0, since
        // further ANDs cannot raise it.
        int score = 0xFF;

        for (QualifierMatcher qlf : qualifiers) {
            score &= qlf.matchScore(config, bestScore);

            if (0 == score) {
                break;
            }
        }

        return score;
    }

    public final int compareVersions(ResourceQualifierSet other) {
        return this.version.compareWith(other.version);
    }

    public final String getName() {
        return name;
    }

    public final int getDensity() {
        return density;
    }

    public final boolean hasSameVersion(ResourceQualifierSet other) {
        // Compares the merged specificities with compareMasked instead of the full compareWith.
        return this.version.compareMasked(other.version) == 0;
    }

    // **********************************************************************
    // Comparable implementation
    // **********************************************************************

    @Override
    public final int compareTo(Object another) {
        // Ordering depends only on the merged qualifier specificity; the folder name takes no
        // part.
        return compareVersions((ResourceQualifierSet) another);
    }

    @Override
    public final boolean equals(Object another) {
        // Two different sets are equal when their versions compare as 0, whatever their folder
        // names.
        return (this == another) || ((0 == compareVersions((ResourceQualifierSet) another)));
    }

}
