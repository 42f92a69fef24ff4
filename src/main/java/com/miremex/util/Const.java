/*
 * Holds constant list view-type ids and a bundle key string.
 */
package com.miremex.util;

public class Const {

	public static class ViewType{
		public static final int TITLE = 1;
		public static final int ITEM = 2;
	}
	
	public static class Bundle{
		public static final String USERMESSAGECOUNT = "USERMESSAGECOUNT";		
	}
}
