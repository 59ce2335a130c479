/*
 * Gson model of the profile reply, passed between screens as a Serializable extra. The outer int
 * code is the reply status. The nested Info carries the user fields, the menu powers list, and two
 * writable fields that the change-password flow fills through setCode and setSmsId.
 */
package com.obnoro.backstagemanager.ui.bean.home.person;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息：{"code":1,"contents":{"userId","userName","telephone","powers":[{"positionNum","acp","chName"}]}}。
 * Serializable，经 Intent 传给个人信息页和修改密码页；code 与 smsId 是修改密码时填入的验证码和短信ID。
 */
public class PersonBean implements Serializable {

    /**
     * Reply status as a number; unrelated to Info.code, which is a String holding the entered
     * verification code.
     */
    private int code;
    @SerializedName("contents")
    private Info info;

    public Info getInfo() {
        return info;
    }

    @Override
    public String toString() {
        return "PersonBean{" +
                "code=" + code +
                ", info=" + info +
                '}';
    }

    /**
     * Info and powers must both be Serializable because they are written out with the outer bean;
     * a non-Serializable nested object or list element would make serialization fail with
     * NotSerializableException.
     */
    public static class Info implements Serializable {
        @SerializedName("userId")
        private String userId;
        @SerializedName("userName")
        private String userName;
        @SerializedName("telephone")
        private String telephone;
        /**
         * Mapped to the JSON keys "code" and "smsId" too, so a reply that carries them fills these
         * fields; otherwise they stay null until the setters run.
         */
        @SerializedName("code")
        private String code;
        @SerializedName("smsId")
        private String smsId;
        /**
         * 侧滑菜单的权限项，缺省为空列表。
         */
        @SerializedName("powers")
        private List<powers> powers = new ArrayList<>();

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getSmsId() {
            return smsId;
        }

        public void setSmsId(String smsId) {
            this.smsId = smsId;
        }

        /**
         * Returns the live list held by the bean, not a copy, so a caller's changes alter the bean
         * itself; when the reply has no "powers" key the list stays empty rather than null.
         */
        public List<powers> getPowers() {
            return powers;
        }

        /**
         * Leaves out code and smsId, so a logged Info never shows the entered verification code.
         */
        @Override
        public String toString() {
            return "Info{" +
                    "userId='" + userId + '\'' +
                    ", userName='" + userName + '\'' +
                    ", telephone='" + telephone + '\'' +
                    ", powers=" + powers +
                    '}';
        }
    }

    /**
     * 一个菜单权限：positionNum 为编号（"95" 离线TOP100，"169" 设备绑定），acp 为其地址，chName 为显示名。
     */
    public static class powers implements Serializable {
        /**
         * Compared as a String, so callers must match the exact text the server sends.
         */
        @SerializedName("positionNum")
        private String positionNum;
        @SerializedName("acp")
        private String acp;
        @SerializedName("chName")
        private String chName;

        public String getPositionNum() {
            return positionNum;
        }

        public String getAcp() {
            return acp;
        }

        public String getChName() {
            return chName;
        }

        @Override
        public String toString() {
            return "powers{" +
                    "positionNum='" + positionNum + '\'' +
                    ", acp='" + acp + '\'' +
                    ", chName='" + chName + '\'' +
                    '}';
        }
    }
}
