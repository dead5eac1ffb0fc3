// Stand-in for com.mob.commons.StringUtils (Mob SDK, not served). The SDK's hidden strings are not decoded here:
// convert hands back what it is given.
package com.mob.commons;

public class StringUtils {
    public static String convert(String s, int key) {
        return s;
    }
}
