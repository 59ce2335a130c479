/*
 * Holds one store name as a plain field with a setter and getter.
 */
package com.obnoro.backstagemanager.ui.bean.home;

public class StoreDetailEntity {

    String mName;

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmName() {
        return mName;
    }
}
