/*
 * Holds one type's figures as plain properties: group and type names, an id, service, stay and
 * normal counts with their percentages, and a top flag. It has no logic; each getter returns
 * whatever its setter last stored. The fields match the per-item fields of
 * MassageChairEntity.ContentsBean.ResultBean.
 */
package com.obnoro.backstagemanager.ui.v2.bean.massagechair;


public class ChildItemBean {

    private String groupName;
    private String typeName;
    private String typeId;
    private float servicePercent;
    private float stayPercent;
    private int stayCount;
    private int service;
    private int typeCount;
    private float normalPercent;
    /**
     * Boxed Integer, unlike the other counts, so it stays null until set instead of defaulting to
     * zero. Unboxing getNormalCount() into an int while it is still null throws
     * NullPointerException.
     */
    private Integer normalCount;
    private boolean mIsTop;

    /**
     * The accessor names keep the field's m prefix, giving ismIsTop and setmIsTop.
     */
    public boolean ismIsTop() {
        return mIsTop;
    }

    public void setmIsTop(boolean mIsTop) {
        this.mIsTop = mIsTop;
    }
    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public float getServicePercent() {
        return servicePercent;
    }

    public void setServicePercent(float servicePercent) {
        this.servicePercent = servicePercent;
    }

    public float getStayPercent() {
        return stayPercent;
    }

    public void setStayPercent(float stayPercent) {
        this.stayPercent = stayPercent;
    }

    public int getStayCount() {
        return stayCount;
    }

    public void setStayCount(int stayCount) {
        this.stayCount = stayCount;
    }

    public int getService() {
        return service;
    }

    public void setService(int service) {
        this.service = service;
    }

    public int getTypeCount() {
        return typeCount;
    }

    public void setTypeCount(int typeCount) {
        this.typeCount = typeCount;
    }

    public float getNormalPercent() {
        return normalPercent;
    }

    public void setNormalPercent(float normalPercent) {
        this.normalPercent = normalPercent;
    }

    public Integer getNormalCount() {
        return normalCount;
    }

    public void setNormalCount(Integer normalCount) {
        this.normalCount = normalCount;
    }
}
