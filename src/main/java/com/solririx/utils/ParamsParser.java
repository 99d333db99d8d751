/*
 * Works with "$[name]" placeholders in expressions and URLs, and with plain URL query strings.
 * parseParams finds the placeholder names, and both fillParams overloads replace each "$[name]"
 * with a value. One overload looks values up through RequestHelper, with a dotted-path fallback
 * through bean properties; the other takes them from a map of string arrays at a given index.
 * filtParams strips the markers but keeps the names, while parserUrlParams and getUrlParams split
 * the text after the first "?" without decoding it.
 */
package com.solririx.utils;

import java.util.Map;
import java.util.regex.Matcher;

import javax.servlet.http.HttpServletRequest;

public class ParamsParser {
    private static final String DOLLAR = "$";

    private static final String LEFT_MBRACKET = "[";

    private static final String RIGHT_MBRACKET = "]";

    private static final String COMMA = ",";

    public static String[] parseParams(String address) {
        String tempFlag = DOLLAR + LEFT_MBRACKET;
        if (address == null || address.indexOf(tempFlag) == -1)
            return null;
        String param = null;
        int endIndex = 0;
        int count = 0;
        StringBuffer buffer = new StringBuffer();
        // Each pass starts at the previous "]"; names are joined with commas and split afterwards,
        // so "x=$[a]&y=$[b.c]&z=$[a]" gives a, b.c, a, duplicates kept, and a name containing a
        // comma is split in two.
        for (int beginIndex = 0; (beginIndex = address.indexOf(tempFlag, beginIndex)) != -1
                && (endIndex = address.indexOf(RIGHT_MBRACKET, beginIndex)) != -1; beginIndex = endIndex) {
            beginIndex = beginIndex + tempFlag.length();
            param = address.substring(beginIndex, endIndex);
            if (count == 0)
                buffer.append(param);
            else
                buffer.append(COMMA).append(param);
            count++;
        }
        // If "$[" appears but no "]" follows it, the buffer stays empty and the result is one
        // empty name rather than null.
        return buffer.toString().split(COMMA);
    }

    public static String filtParams(String address) {
        String tempFlag = DOLLAR + LEFT_MBRACKET;
        if (address == null || address.indexOf(tempFlag) == -1)
            return address;
        if (address.indexOf(tempFlag, 0) == -1 || address.indexOf(RIGHT_MBRACKET, 0) == -1)
            return address;
        int beginIndex = 0;
        int endIndex = 0;
        int tempIndex = 0;
        StringBuffer buffer = new StringBuffer();
        // Copies the text before each marker, then the name without "$[" and "]"; the main example
        // turns "$[checkGroupId]!=null" into "checkGroupId!=null".
        while ((beginIndex = address.indexOf(tempFlag, beginIndex)) != -1
                && (endIndex = address.indexOf(RIGHT_MBRACKET, beginIndex)) != -1) {
            buffer.append(address.substring(tempIndex, beginIndex));
            beginIndex = beginIndex + tempFlag.length();
            buffer.append(address.substring(beginIndex, endIndex));
            beginIndex = endIndex + 1;
            tempIndex = beginIndex;
        }
        // Adds whatever follows the last "]".
        if (tempIndex != -1 && tempIndex < address.length())
            buffer.append(address.substring(tempIndex, address.length()));
        return buffer.toString();
    }

    public static String fillParams(String address, HttpServletRequest request) {
        if (address == null || "".equals(address.trim()))
            return "";
        if (request == null)
            return address;
        String[] params = parseParams(address);
        if (params == null || params.length == 0)
            return address;
        RequestHelper helper = new RequestHelper(request);
        Object value = null;
        for (int i = 0; i < params.length; i++) {
            value = helper.getValueFromAllScopes(params[i]);
            if (value == null)
                value = ParamsParser.getFurtherParamsValue(params[i], helper);
            value = value == null ? "" : value;
            // replaceAll fills every occurrence of the name in one pass, and quoteReplacement
            // keeps "$" and "\" in values literal; names without a value become empty text.
            address = address.replaceAll("\\" + DOLLAR + "\\" + LEFT_MBRACKET + params[i] + RIGHT_MBRACKET,
                    Matcher.quoteReplacement(value.toString()));
        }
        return address;
    }

    public static String fillParams(String expresion, Map parametersMap, int paramIndex) {
        if (expresion == null || "".equals(expresion.trim()))
            return "";
        String[] params = parseParams(expresion);
        if (params == null || params.length == 0)
            return expresion;
        Object value = null;
        String[] values = null;
        for (int i = 0; i < params.length; i++) {
            // Map values are cast to String[]; for {"id": ["7", "9"]} and paramIndex 1, "$[id]"
            // becomes "9", while a missing name or a too short array gives empty text.
            values = (String[]) parametersMap.get(params[i]);
            if (values == null || values.length == 0 || values.length <= paramIndex) {
                value = "";
            } else
                value = values[paramIndex];
            value = value == null ? "" : value;
            expresion = expresion.replaceAll("\\" + DOLLAR + "\\" + LEFT_MBRACKET + params[i] + RIGHT_MBRACKET,
                    Matcher.quoteReplacement(value.toString()));
        }
        return expresion;
    }

    public static Object getFurtherParamsValue(String paramName, RequestHelper helper) {
        if (paramName.indexOf(".") == -1)
            return null;
        String[] names = paramName.split("\\.");
        // For "user.dept.name" the first segment comes from the request, then each later segment
        // is read as a property of the previous value.
        Object value = helper.getValueFromAllScopes(names[0]);
        if (value == null)
            return null;
        // A trailing dot makes split return a single segment, so this loop never runs and the
        // result is null.
        for (int i = 0; i < names.length && names.length > 1; i++) {
            value = BeansUtils.getBeanPropertyValue(value, names[i + 1]);
            if (i + 1 == names.length - 1)
                return value;
        }
        return null;
    }

    public static String[][] parserUrlParams(String address) {
        if (address == null || address.indexOf("?") == -1)
            return new String[0][0];
        String params = address.substring(address.indexOf("?") + 1, address.length());
        String[] tempPairs = params.split("&");
        String[][] paramPairs = new String[tempPairs.length][2];
        int index = 0;
        for (int i = 0; i < tempPairs.length; i++) {
            String temp = tempPairs[i];
            // A pair without "=" becomes two empty strings so positions still match the query;
            // "a.do?x=1&y&z=a=b" gives (x, 1), ("", ""), (z, a=b).
            if ((index = temp.indexOf("=")) == -1) {
                paramPairs[i][0] = "";
                paramPairs[i][1] = "";
            } else {
                paramPairs[i][0] = temp.substring(0, index);
                paramPairs[i][1] = temp.substring(index + 1, temp.length());
            }
        }
        return paramPairs;
    }

    public static String getUrlParams(String name, String address) {
        if (address == null || name == null)
            return null;
        if (address.indexOf("?") == -1)
            return null;
        String params = address.substring(address.indexOf("?") + 1, address.length());
        String[] tempPairs = params.split("&");
        String tempName = null;
        int index = 0;
        for (int i = 0; i < tempPairs.length; i++) {
            String temp = tempPairs[i];
            index = temp.indexOf("=");
            if (index != -1) {
                tempName = temp.substring(0, index);
                // Exact, case-sensitive match where the first pair wins, so "id=5&id=6" answers 5;
                // the value is not decoded.
                if (tempName.equals(name))
                    return temp.substring(index + 1, temp.length());
            }
        }
        return null;
    }

    public static void main(String[] args) {
        System.out
                .println(ParamsParser
                        .filtParams("$[checkGroupId]!=null&&$[selectedUser]!=null&&$[checkGroupId]!=''&&$[selectedUser]!=''"));
    }
}
