/*
 * Supplies InputFilter arrays for text fields. One shared instance holds a single emoji-dropping
 * filter, which each call combines with a new LengthFilter.
 */
package com.obnoro.backstagemanager.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入框过滤：去掉表情符号并限制长度。
 */
public class EmojiFilterTools {
    private static EmojiFilterTools instance;

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized EmojiFilterTools getInstance() {
        if (instance == null) {
            instance = new EmojiFilterTools();
        }
        return instance;
    }

    /**
     * 表情过滤器加最大长度 maxLength。
     */
    public InputFilter[] InputFilterEdtMaxLength(int maxLength) {
        // Filters run in array order, so the length limit is checked against the text left after
        // emoji are removed.
        return new InputFilter[]{mEmojiFilter, new InputFilter.LengthFilter(maxLength)};
    }

    /**
     * 丢弃代理对（补充平面字符，多数表情）、杂项符号/装饰符号区（U+2600–U+27BF）、变体选择符 U+FE0F 和连接符 U+200D；没有可丢弃的字符时保持原输入。
     */
    private final InputFilter mEmojiFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // sb stays null while nothing has been dropped; returning null tells Android to accept
            // the source unchanged.
            StringBuilder sb = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                boolean emoji = Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || c == 0xFE0F || c == 0x200D;
                // On the first dropped char, everything before it is copied; later kept chars are
                // appended. Example: a, b, U+263A, c becomes "ab" and then "abc".
                if (emoji && sb == null) {
                    sb = new StringBuilder(source.subSequence(start, i));
                } else if (!emoji && sb != null) {
                    sb.append(c);
                }
            }
            // If every char is dropped, an empty builder is returned and the whole insertion is
            // discarded; spans in the source are lost in the rebuilt text.
            return sb;
        }
    };
}
