// Stand-in for the Baidu location SDK (not served; a device): what a LocationClient delivers fixes to.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
