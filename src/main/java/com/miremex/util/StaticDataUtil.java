package com.miremex.util;

import com.miremex.library.ConfigUtil;
import com.miremex.library.model.RegExpModel;

import java.util.ArrayList;

/**
 * The domains the app talks to and the addresses built from them, plus the rule lists that
 * UIHelper.gotoView matches site links against.
 * <p>
 * A domain not set yet is read from the first entry of the lists ConfigUtil stores, so the first
 * run, on which SplashActivity only stores the lists, reaches the same server as later runs.
 */
public class StaticDataUtil {

	/**
	 * Bundle key of the main page to scroll to.
	 */
	public static final String KEY_SCROLLTOPAGE = "scrolltopage";

	/**
	 * These indexes pick which stored list getStoredDomain reads.
	 */
	private static final int API = 0;
	private static final int GO_API = 1;
	private static final int SO_API = 2;

	/**
	 * Null until set or first read. While nothing is stored they stay null and are looked up again
	 * on every call.
	 */
	private static String mainDomain;
	private static String mainGoDomain;
	private static String mainSoDomain;

	public static void setMainDomain(String domain) {
		mainDomain = domain;
	}

	public static String getMainDomain() {
		// Once filled from the stored list, the value is kept until a setter replaces it.
		if (mainDomain == null)
			mainDomain = getStoredDomain(API);
		return mainDomain;
	}

	public static void setMainGoDomain(String domain) {
		mainGoDomain = domain;
	}

	public static String getMainGoDomain() {
		if (mainGoDomain == null)
			mainGoDomain = getStoredDomain(GO_API);
		return mainGoDomain;
	}

	public static void setMainSoDomain(String domain) {
		mainSoDomain = domain;
	}

	public static String getMainSoDomain() {
		if (mainSoDomain == null)
			mainSoDomain = getStoredDomain(SO_API);
		return mainSoDomain;
	}

	/**
	 * Null while no list is stored or the application has not started.
	 */
	private static String getStoredDomain(int which) {
		// Without the application object no config can be read.
		GlobalContext context = GlobalContext.getInstance();
		if (context == null)
			return null;
		ConfigUtil config = new ConfigUtil(context);
		String[] list;
		switch (which) {
		case GO_API:
			list = config.getGoApi();
			break;
		case SO_API:
			list = config.getSoApi();
			break;
		default:
			list = config.getApi();
			break;
		}
		// Only the first entry of the list is used.
		return list == null || list.length == 0 ? null : list[0];
	}

	/**
	 * 接口地址，后接方法名，例如 getBASEURL() + "HomePageShow"
	 */
	public static String getBASEURL() {
		// The prefix ends in "/", so a method name is appended directly.
		return "http://" + getMainDomain() + "/webservice.asmx/";
	}

	/**
	 * 跳转地址，后接文章ID和"/"
	 */
	public static String getGOBASEURL() {
		return "http://" + getMainGoDomain() + "/to/";
	}

	/**
	 * 搜索接口地址，后接方法名
	 */
	public static String getBASESOURL() {
		return "http://" + getMainSoDomain() + "/webservice.asmx/";
	}

	public static String getUrlWithApi(String api) {
		// The method name is trimmed, so a trailing space does not end up in the address.
		return getBASEURL() + api.trim();
	}

	/*
	 * gotoView rule lists. UIHelper lowercases the link, drops "http://", picks a list by a word of
	 * the link and takes the first rule whose RegExpForUrl matches the whole link; RegExpForParam
	 * then finds the parameter in it and Type picks the screen:
	 * 0 channel list, 1 category, 2 brand, 3 mall, 5 tag, 7 special, 8 share order, 10 specials of
	 * a parent, 11 brand exclusives, 12 one brand exclusive, 13 coupon detail, 14 coupon list,
	 * 15 info detail, 16 login.
	 */
	private static ArrayList<RegExpModel> recRegExplist;
	private static ArrayList<RegExpModel> haiRegExplist;
	private static ArrayList<RegExpModel> disRegExplist;
	private static ArrayList<RegExpModel> quanRegExplist;
	private static ArrayList<RegExpModel> specialRegExplist;
	private static ArrayList<RegExpModel> brandExclusiveRegExpList;
	private static ArrayList<RegExpModel> shareOrderRegExplist;
	private static ArrayList<RegExpModel> userRegExplist;

	private static RegExpModel rule(String regExpForUrl, String regExpForParam, int type) {
		RegExpModel regExpModel = new RegExpModel();
		regExpModel.setRegExpForUrl(regExpForUrl);
		regExpModel.setRegExpForParam(regExpForParam);
		regExpModel.setType(type);
		return regExpModel;
	}

	/**
	 * The pages of one channel host: its front page, and its lists by category, brand, mall and
	 * tag, and the info detail page.
	 */
	private static ArrayList<RegExpModel> channelRegExplist(String host) {
		// Each rule must match the whole link, so these rules do not overlap. Type 0 has an empty
		// parameter pattern because it takes no parameter.
		ArrayList<RegExpModel> list = new ArrayList<RegExpModel>();
		list.add(rule(host + "(/)?", "", 0));
		// "[^/?#]+" takes a single path part, stopping at "/", "?" or "#". The lookbehind leaves
		// only that part, so "host/cat/shoes/" gives "shoes".
		list.add(rule(host + "/cat/[^/?#]+(/)?", "(?<=/cat/)[^/?#]+", 1));
		list.add(rule(host + "/brand/[^/?#]+(/)?", "(?<=/brand/)[^/?#]+", 2));
		list.add(rule(host + "/mall/[^/?#]+(/)?", "(?<=/mall/)[^/?#]+", 3));
		list.add(rule(host + "/tag/[^/?#]+(/)?", "(?<=/tag/)[^/?#]+", 5));
		// Detail ids are digits only; "host/detail/12/" gives "12".
		list.add(rule(host + "/detail/\\d+(/)?", "(?<=/detail/)\\d+", 15));
		return list;
	}

	/**
	 * Synchronized so two threads cannot both build the list; after that every caller gets the
	 * same list object.
	 */
	public static synchronized ArrayList<RegExpModel> getRecRegExplist() {
		// The host is given as a regular expression, with dots escaped so they match only a dot.
		if (recRegExplist == null)
			recRegExplist = channelRegExplist("www\\.shop\\.example");
		return recRegExplist;
	}

	public static synchronized ArrayList<RegExpModel> getHaiRegExplist() {
		if (haiRegExplist == null)
			haiRegExplist = channelRegExplist("haitao\\.shop\\.example");
		return haiRegExplist;
	}

	public static synchronized ArrayList<RegExpModel> getDisRegExplist() {
		if (disRegExplist == null)
			disRegExplist = channelRegExplist("faxian\\.shop\\.example");
		return disRegExplist;
	}

	public static synchronized ArrayList<RegExpModel> getQuanRegExplist() {
		if (quanRegExplist == null) {
			// All coupon-list links, whether the front page, a page number or one mall, open type
			// 14. Only the mall link carries a parameter, the mall name.
			quanRegExplist = new ArrayList<RegExpModel>();
			quanRegExplist.add(rule("quan\\.shop\\.example(/)?", "", 14));
			quanRegExplist.add(rule("quan\\.shop\\.example/\\?page=\\d+(/)?", "", 14));
			quanRegExplist.add(rule("quan\\.shop\\.example/mall/[^/?#]+(/)?", "(?<=/mall/)[^/?#]+", 14));
			quanRegExplist.add(rule("quan\\.shop\\.example/gift/\\d+(/)?", "(?<=/gift/)\\d+", 13));
		}
		return quanRegExplist;
	}

	public static synchronized ArrayList<RegExpModel> getSpecialRegExplist() {
		if (specialRegExplist == null) {
			specialRegExplist = new ArrayList<RegExpModel>();
			specialRegExplist.add(rule("m\\.shop\\.example/special/\\d+(/)?", "(?<=/special/)\\d+", 7));
			// "specialperson/5" does not match the rule above, because that rule needs "/" right
			// after "special".
			specialRegExplist.add(rule("m\\.shop\\.example/specialperson/\\d+(/)?", "(?<=/specialperson/)\\d+", 10));
		}
		return specialRegExplist;
	}

	public static synchronized ArrayList<RegExpModel> getBrandExclusiveRegExpList() {
		if (brandExclusiveRegExpList == null) {
			brandExclusiveRegExpList = new ArrayList<RegExpModel>();
			// A bare "brandexclusive" opens the list (11); with an id it opens one exclusive (12).
			brandExclusiveRegExpList.add(rule("m\\.shop\\.example/brandexclusive(/)?", "", 11));
			brandExclusiveRegExpList.add(rule("m\\.shop\\.example/brandexclusive/\\d+(/)?", "(?<=/brandexclusive/)\\d+", 12));
		}
		return brandExclusiveRegExpList;
	}

	public static synchronized ArrayList<RegExpModel> getShareOrderRegExplist() {
		if (shareOrderRegExplist == null) {
			shareOrderRegExplist = new ArrayList<RegExpModel>();
			// "(share)?" lets both the "m.shop" and "m.shareshop" hosts match.
			shareOrderRegExplist.add(rule("m\\.(share)?shop\\.example/mshareshoppingdetail/\\d+(/)?", "(?<=/mshareshoppingdetail/)\\d+", 8));
		}
		return shareOrderRegExplist;
	}

	public static synchronized ArrayList<RegExpModel> getUserRegExplist() {
		if (userRegExplist == null) {
			userRegExplist = new ArrayList<RegExpModel>();
			// The login link carries no parameter.
			userRegExplist.add(rule("user\\.shop\\.example/userlogin(/)?", "", 16));
		}
		return userRegExplist;
	}
}
