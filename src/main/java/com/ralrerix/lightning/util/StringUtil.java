/*
 * Sanitises column header names by replacing each backtick or dot with an underscore, so "a.b`c"
 * becomes "a_b_c".
 */
package com.ralrerix.lightning.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    public static final String invalidStringRegex = "[`\\.]";

    public static String handleInvalidHeader(String s) {
        Pattern p = Pattern.compile(invalidStringRegex);
        Matcher m = p.matcher(s);
        return m.replaceAll("_");
    }
}
