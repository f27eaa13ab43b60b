/*
 * Holds only a name given at construction and has no methods.
 */
package com.velvatec.infinitescoreboard.core.utils;

public class ConsoleUtils {

    private final String name;

    public ConsoleUtils(String name) {
        this.name = name;
    }
}
