/*
 * Models a response made of an integer code and a contents object whose result list holds
 * ResultBean entries, bound by Gson through the SerializedName keys. Each ResultBean carries the
 * same per-type fields as ChildItemBean plus two lists of further ResultBean, so entries can nest
 * into a tree of any depth. Every constructor creates its nested object or lists up front, so a
 * freshly built entity can be walked without null checks on contents, result or childResult. The
 * isShowIndicatorShow and isShow flags are plain booleans kept beside the data.
 */
package com.obnoro.backstagemanager.ui.v2.bean.massagechair;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;


public class MassageChairEntity {

    private int code;
    /**
     * Gson fills this from the JSON key contents; an explicit null under that key replaces the
     * object the constructor made.
     */
    @SerializedName("contents")
    private ContentsBean contents;

    /**
     * This field has no SerializedName, and Gson includes every non-transient field by default, so
     * it is bound under its own field name.
     */
    private boolean isShowIndicatorShow;

    /**
     * Creating contents here means getContents() returns a usable object before any data is set.
     */
    public MassageChairEntity() {
        contents = new ContentsBean();
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ContentsBean getContents() {
        return contents;
    }

    public void setContents(ContentsBean contents) {
        this.contents = contents;
    }

    public boolean isShowIndicatorShow() {
        return isShowIndicatorShow;
    }

    public void setShowIndicatorShow(boolean showIndicatorShow) {
        isShowIndicatorShow = showIndicatorShow;
    }

    public static class ContentsBean {

        @SerializedName("result")
        private List<ResultBean> result;

        /**
         * Starts with an empty list so callers can add to or iterate result right after
         * construction.
         */
        public ContentsBean() {
            this.result = new ArrayList<>();
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean {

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
             * Boxed, so it stays null until set, while the other numeric fields default to zero.
             */
            private Integer normalCount;
            private boolean mIsTop;
            /**
             * Both result and childResult hold nested ResultBean, so one entry can own two
             * separate sub-lists; nothing here links the two lists to each other.
             */
            private List<ResultBean> result;
            private List<ResultBean> childResult;

            private boolean isShow;

            public boolean isShow() {
                return isShow;
            }

            public void setShow(boolean show) {
                isShow = show;
            }

            public List<ResultBean> getChildResult() {
                return childResult;
            }

            public void setChildResult(List<ResultBean> childResult) {
                this.childResult = childResult;
            }

            public List<ResultBean> getResult() {
                return result;
            }

            public void setResult(List<ResultBean> result) {
                this.result = result;
            }

            /**
             * Both sub-lists start empty, so each level of the tree can be traversed recursively
             * without null checks unless a setter later passes null.
             */
            public ResultBean() {
                this.result = new ArrayList<>();
                this.childResult = new ArrayList<>();
            }

            public String getTypeId() {
                return typeId;
            }

            public void setTypeId(String typeId) {
                this.typeId = typeId;
            }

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
    }
}
