/*
 * Reads values the application manifest declares as meta-data, plus the app name and version name,
 * through one cached instance. getAppMetaData builds the instance, whose constructor loads the
 * package's ApplicationInfo with GET_META_DATA into a static field. Each keyed accessor then reads
 * the metaData bundle of that shared field, while the app name and version come from resources and
 * the package manager.
 */
package com.miremex.util.nfts;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.imagezoom.R;

public class AppMetaData
{

	private static AppMetaData appMetaData = null;
	private Context mContext;

	private static ApplicationInfo appInfo;

	public static AppMetaData getAppMetaData(Context context)
	{
		// Rebuilds when appInfo is still null, as after a failed package lookup, so the lookup is
		// retried on the next call instead of the empty result being kept.
		if (appMetaData == null || appInfo == null)
		{
			appMetaData = new AppMetaData(context);
		}
		return appMetaData;
	}

	public AppMetaData(Context context)
	{
		mContext = context;
		try
		{
			appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}

	}

	public String weixin_AppID()
	{
		return appInfo.metaData.getString("WEIXIN_AppID");
	}

	public String weixin_AppSecret()
	{
		return appInfo.metaData.getString("WEIXIN_AppSecret");
	}

	public String qq_AppKey()
	{
		// The key is read as an int and turned into decimal text; a missing key reads as 0, which
		// gives the string "0".
		return appInfo.metaData.getInt("QQ_AppKey") + "";
	}

	public String qq_AppSecret()
	{
		return appInfo.metaData.getString("QQ_AppSecret");
	}

	public String amazon_AppKey()
	{
		return appInfo.metaData.getString("AMAZON_ASSOCIATE_APPLICATION_KEY");
	}

	public boolean canUseQuan()
	{
		return appInfo.metaData.getBoolean("CanUseQuan");
	}

	public boolean isChildApp()
	{
		return appInfo.metaData.getBoolean("IsChildApp");
	}

	public String miremexDownLoadUrl()
	{
		return appInfo.metaData.getString("MiremexDownLoadUrl");
	}

	public int getAppID()
	{
		return appInfo.metaData.getInt("APPID");
	}

	public String getAppName()
	{
		String appName = mContext.getResources().getString(R.string.app_name);
		return appName;
	}

	public String getVersion()
	{
		String version = "";
		try
		{
			PackageManager manager = mContext.getPackageManager();
			PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
			version = info.versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		// Returns the empty string when the package lookup fails.
		return version;
	}

	public String mallUrl()
	{
		return appInfo.metaData.getString("MallUrl");
	}

}
