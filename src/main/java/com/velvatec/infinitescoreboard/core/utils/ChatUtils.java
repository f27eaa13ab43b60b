/*
 * Turns '&' colour and format codes, in either case, into the section sign; an '&' before anything
 * else, as in "&z", stays as it is.
 */
package com.velvatec.infinitescoreboard.core.utils;

public class ChatUtils {

    /**
     * Turns each '&' that starts a colour or format code into the section sign.
     */
    public static String color(String text) {
        return text.replaceAll("&([0-9a-fk-orA-FK-OR])", "\u00a7$1");
    }
}
