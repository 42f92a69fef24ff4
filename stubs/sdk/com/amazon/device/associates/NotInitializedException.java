/*
 * Stand-in for Amazon Associates' NotInitializedException (not served): AssociatesAPI was used
 * before initialize.
 */
package com.amazon.device.associates;

public class NotInitializedException extends Exception {

    public NotInitializedException(String message) {
        super(message);
    }
}
