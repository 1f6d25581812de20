/*
 * Maps each string to an index letter and files it into a HashList group under that letter.
 * getFirstChar upper-cases a leading ASCII letter. Otherwise it encodes the first character as
 * GB2312 and finds which GB_CODES range its two-byte code falls in. clear empties every group.
 */
package com.elbevia.hardware.utils.pinyinsort;

import java.io.UnsupportedEncodingException;

/**
 * Groups strings by the upper-case first letter of their pinyin. A string that does not start
 * with a letter or a GB2312 level-1 Chinese character goes to the "#" group.
 */
public class AssortPinyinList {

    /**
     * GB2312一级汉字（按拼音排序）中各声母首字的区位码，与 LETTERS 一一对应，最后一个为结束位置
     */
    private static final int[] GB_CODES = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1,
            0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB,
            0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final char[] LETTERS = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L',
            'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};

    /**
     * Each add on this list calls getFirstChar, so values land in the group for their letter in
     * insertion order.
     */
    private HashList<String, String> hashList = new HashList<String, String>(
            new KeySort<String, String>() {
                @Override
                public String getKey(String value) {
                    return getFirstChar(value);
                }
            });

    /**
     * 取得字符串首字母（大写），无法取得时返回"#"
     */
    public String getFirstChar(String value) {
        if (value == null || value.length() == 0) {
            return "#";
        }
        char c = value.charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(Character.toUpperCase(c));
        }
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length == 2) {
                // Combines the two bytes big-endian; for example, bytes 0xB0 and 0xA1 give 0xB0A1,
                // which equals GB_CODES[0] and so yields LETTERS[0].
                int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
                for (int i = 0; i < LETTERS.length; i++) {
                    // Ranges are half-open, and GB_CODES has one more entry than LETTERS, so i+1
                    // stays in bounds. A code below the first entry, or at or past the last,
                    // matches no range and falls through to "#".
                    if (code >= GB_CODES[i] && code < GB_CODES[i + 1]) {
                        return String.valueOf(LETTERS[i]);
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "#";
    }

    public HashList<String, String> getHashList() {
        return hashList;
    }

    public void clear() {
        hashList.clear();
    }
}
