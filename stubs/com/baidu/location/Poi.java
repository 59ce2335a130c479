// Stand-in for the Baidu location SDK, which no registry serves: only the members this app calls.
package com.baidu.location;

/** A named place at the fix (the geocoded address's premises). */
public class Poi {
    private final String mName;

    Poi(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
