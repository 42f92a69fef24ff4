/*
 * Keeps one lazily created instance, built from a static global context on the first getInstance
 * call and returned by every later call.
 */
package com.miremex.util.nfts;

import android.content.Context;

import com.miremex.util.GlobalContext;

public class KefuUtils
{
	private static KefuUtils kefuUtils = null;

	private static Context context = GlobalContext.getInstance();

	public static KefuUtils getInstance(Context mcontext)
	{
		if (kefuUtils == null)
		{
			kefuUtils = new KefuUtils(context);
		}
		return kefuUtils;
	}

	public KefuUtils(Context context)
	{
	}

	public void login()
	{
	}

	public void logout()
	{
	}

}
