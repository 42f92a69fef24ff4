package com.miremex.bean;

/**
 * Common supertype of the app's data beans. It holds no state of its own.
 */
public class BaseBean {

    /**
     * An explicit public no-argument constructor, which subclasses call implicitly.
     */
    public BaseBean() {
    }
}
