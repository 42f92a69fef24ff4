/*
 * Plain data holder for the update record. It has twelve private fields, each with a matching
 * getter and setter and no checks, so every value comes back exactly as it was set.
 */
package com.miremex.library.model;

/**
 * The app's update record: the newest version and where to get it, plus the API hosts the
 * app should use. ForcedUpdate 2 with Kz1 at or above the installed version code forces the update.
 */
public class UpdateInfoModel {

	/**
	 * Version is text and VersionCode is a number. Nothing here keeps the two in step.
	 */
	private String Version;
	private int VersionCode;
	private String UpdateInfo;
	private String DownloadUrl;
	private String SplashImageUrl;
	/**
	 * The host fields are raw strings with no format check, so a null or empty value is returned
	 * as given.
	 */
	private String ApiIP;
	private String GoApiIP;
	/**
	 * ForcedUpdate and Kz1 default to 0 when never set, and this class compares neither of them
	 * with anything.
	 */
	private int ForcedUpdate;
	private String SetupMD5;
	private String SoApi;
	private String AppStore;
	private int Kz1;

	public String getVersion() {
		return Version;
	}

	public void setVersion(String Version) {
		this.Version = Version;
	}

	public int getVersionCode() {
		return VersionCode;
	}

	public void setVersionCode(int VersionCode) {
		this.VersionCode = VersionCode;
	}

	public String getUpdateInfo() {
		return UpdateInfo;
	}

	public void setUpdateInfo(String UpdateInfo) {
		this.UpdateInfo = UpdateInfo;
	}

	public String getDownloadUrl() {
		return DownloadUrl;
	}

	public void setDownloadUrl(String DownloadUrl) {
		this.DownloadUrl = DownloadUrl;
	}

	public String getSplashImageUrl() {
		return SplashImageUrl;
	}

	public void setSplashImageUrl(String SplashImageUrl) {
		this.SplashImageUrl = SplashImageUrl;
	}

	public String getApiIP() {
		return ApiIP;
	}

	public void setApiIP(String ApiIP) {
		this.ApiIP = ApiIP;
	}

	public String getGoApiIP() {
		return GoApiIP;
	}

	public void setGoApiIP(String GoApiIP) {
		this.GoApiIP = GoApiIP;
	}

	public int getForcedUpdate() {
		return ForcedUpdate;
	}

	public void setForcedUpdate(int ForcedUpdate) {
		this.ForcedUpdate = ForcedUpdate;
	}

	public String getSetupMD5() {
		return SetupMD5;
	}

	public void setSetupMD5(String SetupMD5) {
		this.SetupMD5 = SetupMD5;
	}

	public String getSoApi() {
		return SoApi;
	}

	public void setSoApi(String SoApi) {
		this.SoApi = SoApi;
	}

	public String getAppStore() {
		return AppStore;
	}

	public void setAppStore(String AppStore) {
		this.AppStore = AppStore;
	}

	public int getKz1() {
		return Kz1;
	}

	public void setKz1(int Kz1) {
		this.Kz1 = Kz1;
	}
}
