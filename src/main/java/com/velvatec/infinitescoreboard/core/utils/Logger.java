/*
 * Keeps a name given at construction and has no methods.
 */
package com.velvatec.infinitescoreboard.core.utils;

public class Logger {

    private final String name;

    public Logger(String name) {
        this.name = name;
    }
}
