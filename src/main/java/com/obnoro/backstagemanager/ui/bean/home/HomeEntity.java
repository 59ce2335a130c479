/*
 * Holds the home-screen totals that Gson reads from JSON: two income amounts and three machine
 * counts. Gson fills each field by its @SerializedName key, not by its Java name. The getters and
 * setters only read and write those fields.
 */
package com.obnoro.backstagemanager.ui.bean.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 主页
 */
public class HomeEntity implements Serializable {

    /**
     * Renaming the Java field is harmless, but the key string must match the server's. When a key
     * is absent, Gson leaves the value at 0.
     */
    @SerializedName("totalIncome")
     double TotalInCome;


    @SerializedName("todayIncome")
     double todayIncome;

    public double getTodayIncome() {
        return todayIncome;
    }

    /**
     * The counts are ints, so a JSON number with a fraction, such as 3.5, makes Gson fail instead
     * of rounding it.
     */
    @SerializedName("totalCount")
     int TotalMassage;
    @SerializedName("offLineCount")
     int OffLineMassage;
    @SerializedName("faultCount")//故障
     int MalFuncMassage;

    public int getTotalMassage() {
        return TotalMassage;
    }

    public void setTotalMassage(int totalMassage) {
        TotalMassage = totalMassage;
    }

    public int getOffLineMassage() {
        return OffLineMassage;
    }

    public void setOffLineMassage(int offLineMassage) {
        OffLineMassage = offLineMassage;
    }

    public int getMalFuncMassage() {
        return MalFuncMassage;
    }

    public void setMalFuncMassage(int malFuncMassage) {
        MalFuncMassage = malFuncMassage;
    }

    public double getTotalInCome() {
        return TotalInCome;
    }

    public void setTotalInCome(double totalInCome) {
        TotalInCome = totalInCome;
    }

    public void setTodayIncome(double todayIncome) {
        this.todayIncome = todayIncome;
    }
}
