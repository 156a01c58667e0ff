/*
 * Small string and collection helpers: emptiness tests that treat null as empty, a bounds-checked
 * list swap, joining a map into a query-style string, and UTF-8 URL decoding.
 */
package com.calvono.huabei.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 字符串工具
 */
public class StringUtils {

    public static String empty() {
        return "";
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * null、空串或只含空白字符
     */
    public static boolean isBlank(String str) {
        // trim() strips only characters up to U+0020, so other Unicode spaces still count as
        // content.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 交换两项；任一下标越界时列表不变
     */
    public static <T> List<T> swapListItem(List<T> list, int from, int to) {
        if (from >= 0 && to >= 0 && from < list.size() && to < list.size()) {
            Collections.swap(list, from, to);
        }
        return list;
    }

    /**
     * 拼成 k1=v1&k2=v2
     */
    public static String transMapToString(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        // Entries come out in the map's own iteration order, and neither keys nor values are
        // escaped. For {a=1, b=2} in that order the result is a=1&b=2; an empty map gives an empty
        // string.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(entry.getKey()).append("=").append(entry.getValue());
        }
        return sb.toString();
    }

    public static String utf8Decode(String str) {
        try {
            // Malformed escapes such as a trailing % are not caught here, because decode throws
            // IllegalArgumentException for them. A + in the input decodes to a space.
            return URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }
}
