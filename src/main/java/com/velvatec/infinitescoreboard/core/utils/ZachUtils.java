/*
 * An empty class with no fields or methods.
 */
package com.velvatec.infinitescoreboard.core.utils;

public class ZachUtils {
}
