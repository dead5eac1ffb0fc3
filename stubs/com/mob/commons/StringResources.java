// Stand-in for com.mob.commons.StringResources (Mob SDK, not served). The SDK's hidden strings are not decoded here:
// get hands back what it is given.
package com.mob.commons;

public class StringResources {
    public static String get(String s) {
        return s;
    }
}
