/*
 * Gson model for the offline statistics response: a tree of ResultBean rows linked through result
 * and childResult, together with view-state flags kept on the same objects. Gson uses the no-arg
 * constructors, so a key missing from the JSON leaves the list or object built there instead of
 * null. Screens read the rows through the getters and toggle the flags through the setters.
 */
package com.obnoro.backstagemanager.ui.bean.home;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 掉线按摩椅统计：{"code":1,"contents":{"result":[{"typeName","typeId","offlinePercent","offlineCount",
 * "outageCount","result":[...],"childResult":[...]}]}}，与 MassageChairEntity 同形。
 */
public class DisconnectedChairBean {

    private int code;
    @SerializedName("contents")
    private ContentsBean contents;

    /**
     * 视图状态：分组是否显示展开指示。
     */
    private boolean isShowIndicatorShow;

    /**
     * Gson calls this constructor, so contents is non-null when the key is missing from the JSON.
     */
    public DisconnectedChairBean() {
        contents = new ContentsBean();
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

        public ContentsBean() {
            // An empty list, not null, when "result" is missing.
            this.result = new ArrayList<>();
        }

        public List<ResultBean> getResult() {
            return result;
        }

        /**
         * 一行统计；result 为下一级，childResult 为第三级。
         */
        public static class ResultBean {

            private String typeName;
            private String typeId;
            /**
             * 装箱类型，供排序 compareTo 和 intValue 使用。
             */
            private Float offlinePercent;
            /**
             * Missing counts read as 0.
             */
            private int offlineCount;
            private int outageCount;
            private boolean mIsTop;
            private List<ResultBean> result;
            private List<ResultBean> childResult;
            /**
             * 视图状态：第三级列表是否展开。
             */
            private boolean isShow;

            /**
             * Both nested lists start empty, so a leaf row has empty lists rather than nulls when
             * the keys are missing.
             */
            public ResultBean() {
                this.result = new ArrayList<>();
                this.childResult = new ArrayList<>();
            }

            public String getTypeName() {
                return typeName;
            }

            public String getTypeId() {
                return typeId;
            }

            /**
             * Null when the value is missing, because the field is boxed; code that calls intValue
             * or compareTo on it must handle that.
             */
            public Float getOfflinePercent() {
                return offlinePercent;
            }

            public int getOfflineCount() {
                return offlineCount;
            }

            public int getOutageCount() {
                return outageCount;
            }

            public boolean ismIsTop() {
                return mIsTop;
            }

            public void setmIsTop(boolean mIsTop) {
                this.mIsTop = mIsTop;
            }

            public List<ResultBean> getResult() {
                return result;
            }

            /**
             * Replaces the whole list; the new list is stored as given.
             */
            public void setResult(List<ResultBean> result) {
                this.result = result;
            }

            public List<ResultBean> getChildResult() {
                return childResult;
            }

            public void setChildResult(List<ResultBean> childResult) {
                this.childResult = childResult;
            }

            public boolean isShow() {
                return isShow;
            }

            public void setShow(boolean show) {
                isShow = show;
            }
        }
    }
}
