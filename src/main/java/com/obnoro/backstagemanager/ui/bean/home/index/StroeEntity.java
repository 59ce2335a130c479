/*
 * Holds one store's listing values as Strings: id, entry time, name, total income and a number.
 * The setters and getters do no parsing. An income such as "12.50" therefore stays text, and any
 * arithmetic or sorting needs the caller to convert it first.
 */
package com.obnoro.backstagemanager.ui.bean.home.index;

public class StroeEntity {
    String StoreID;
    String StoreInTime;
    String StoreName;
    String TotalIncome;
    String Number;
    public void setStoreID(String storeID) {
        StoreID = storeID;
    }

    public void setStoreInTime(String storeInTime) {
        StoreInTime = storeInTime;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public void setTotalIncome(String totalIncome) {
        TotalIncome = totalIncome;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getStoreID() {
        return StoreID;
    }

    public String getStoreInTime() {
        return StoreInTime;
    }

    public String getStoreName() {
        return StoreName;
    }

    public String getTotalIncome() {
        return TotalIncome;
    }

    public String getNumber() {
        return Number;
    }
}
