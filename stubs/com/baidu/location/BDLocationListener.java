// Stand-in for the Baidu location SDK, which no registry serves: only the members this app calls.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
