/*
 * Helpers for JSON text. One turns backslash escapes into the characters they stand for; the other
 * re-indents a JSON string with a newline and tabs after each bracket and comma.
 */
package com.evteren.library_base.util;

/**
 * json工具类
 */
public class JsonUtil {

    /**
     * 解码字符串中的unicode转义序列及\t、\n等转义字符
     */
    public static String decodeUnicode(String str) {
        int len = str.length();
        char aChar;
        StringBuffer outBuffer = new StringBuffer(len);
        for (int x = 0; x < len; ) {
            aChar = str.charAt(x++);
            if (aChar == '\\') {
                aChar = str.charAt(x++);
                if (aChar == 'u') {
                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        aChar = str.charAt(x++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            default:
                                throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                        }
                    }
                    outBuffer.append((char) value);
                } else {
                    if (aChar == 't') {
                        aChar = '\t';
                    } else if (aChar == 'r') {
                        aChar = '\r';
                    } else if (aChar == 'n') {
                        aChar = '\n';
                    } else if (aChar == 'f') {
                        aChar = '\f';
                    }
                    outBuffer.append(aChar);
                }
            } else {
                outBuffer.append(aChar);
            }
        }
        return outBuffer.toString();
    }

    /**
     * 转换json格式
     *
     * @param inputJson String
     * @return String
     */
    public static String formatJson(String inputJson) {
        // Null or empty input returns "" rather than failing.
        if (inputJson == null || "".equals(inputJson)) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        // number is the current nesting depth, used as the tab count. An unbalanced close can push
        // it below zero, and then addIndentBlank adds no tabs.
        int number = 0;
        char last = 0;
        char key = 0;
        for (int i = 0; i < inputJson.length(); i++) {
            key = inputJson.charAt(i);
            // A comma breaks the line unless the previous char was a backslash. For example,
            // {"a":1,"b":[2]} becomes lines {, tab "a":1, then tab "b":[, two tabs 2, tab ], and
            // }.
            if (key == ',') {
                result.append(key);
                // 转义的逗号不换行
                if (last != '\\') {
                    result.append('\n');
                    addIndentBlank(result, number);
                }
            } else if (key == '{' || key == '[') {
                result.append(key);
                result.append('\n');
                number++;
                addIndentBlank(result, number);
            } else if (key == '}' || key == ']') {
                // The close bracket goes on its own line, one level shallower than its contents.
                result.append('\n');
                number--;
                addIndentBlank(result, number);
                result.append(key);
            } else {
                result.append(key);
            }
            last = key;
        }
        return result.toString();
    }

    private static void addIndentBlank(StringBuilder sb, int number) {
        for (int i = 0; i < number; i++) {
            sb.append('\t');
        }
    }

}
