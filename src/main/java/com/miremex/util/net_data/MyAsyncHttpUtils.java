/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.miremex.util.net_data;

public class MyAsyncHttpUtils {

    
}
