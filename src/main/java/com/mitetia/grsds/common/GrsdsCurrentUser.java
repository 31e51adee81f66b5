/*
 * Process-wide session store made of plain static fields with getters and setters and no other
 * logic, so every window and service reads the same values. Startup and login fill them; MainFrame
 * reads the name, number and tax office for its title and header, and PubWebServiceImpl reads the
 * session id for its cookie. Values last until overwritten: there is no reset method and no
 * locking around reads and writes.
 */
package com.mitetia.grsds.common;

/**
 * 当前登录用户及本次申报的会话信息（静态）
 */
public class GrsdsCurrentUser {

	private static String djxh;
	private static String nsrsbh;
	/**
	 * Used in MainFrame's title and header label, so it must be set before openMainFrame.
	 */
	private static String nsrmc;
	private static String zgswskfjdm;
	/**
	 * Shown after the taxpayer name in MainFrame's header.
	 */
	private static String zgswskfjmc;
	private static String zgswjgmc;
	/**
	 * The setter keeps the caller's Date object and the getter returns that same object, so
	 * mutating it on either side changes the stored value.
	 */
	private static java.util.Date server_Date;
	/**
	 * The int flags start at 0 and the boolean flags at false until a setter runs.
	 */
	private static int lxBz;
	private static int syfsBz;
	/**
	 * Holds a reference to an AWT window for the whole run.
	 */
	private static java.awt.Window etpWindow;
	private static String appType;
	private static String sblxdm;
	/**
	 * The only field given a starting value: it is non-null from class load, while the other
	 * String fields start null.
	 */
	private static String gzxzbz = "";
	private static boolean lxdhbz;
	private static boolean sybxbz;
	private static boolean tdhysybxbz;
	private static boolean yqsbbz;
	private static String zqrq;
	private static String pbbz;
	private static String vtype;
	private static String sbqzjmxzNsqj;
	private static String skssqs;
	private static String skssqz;
	private static boolean tdhy;
	/**
	 * While null, requests go out without a Cookie header; once set, every PubWebServiceImpl
	 * request sends it as JSESSIONID.
	 */
	private static String _Jsessionid;
	private static String dlmc;
	/**
	 * Both versions are filled in main from configuration before the login window is created.
	 */
	private static String app_version;
	private static String resource_version;

	/**
	 * Setters here accept any value, including null, without checks.
	 */
	public static String getDjxh() {
		return djxh;
	}

	public static void setDjxh(String djxh) {
		GrsdsCurrentUser.djxh = djxh;
	}

	/**
	 * Shown in brackets in MainFrame's title.
	 */
	public static String getNsrsbh() {
		return nsrsbh;
	}

	public static void setNsrsbh(String nsrsbh) {
		GrsdsCurrentUser.nsrsbh = nsrsbh;
	}

	public static String getNsrmc() {
		return nsrmc;
	}

	public static void setNsrmc(String nsrmc) {
		GrsdsCurrentUser.nsrmc = nsrmc;
	}

	public static String getZgswskfjdm() {
		return zgswskfjdm;
	}

	public static void setZgswskfjdm(String zgswskfjdm) {
		GrsdsCurrentUser.zgswskfjdm = zgswskfjdm;
	}

	public static String getZgswskfjmc() {
		return zgswskfjmc;
	}

	public static void setZgswskfjmc(String zgswskfjmc) {
		GrsdsCurrentUser.zgswskfjmc = zgswskfjmc;
	}

	public static String getZgswjgmc() {
		return zgswjgmc;
	}

	public static void setZgswjgmc(String zgswjgmc) {
		GrsdsCurrentUser.zgswjgmc = zgswjgmc;
	}

	public static java.util.Date getServer_Date() {
		return server_Date;
	}

	public static void setServer_Date(java.util.Date server_Date) {
		GrsdsCurrentUser.server_Date = server_Date;
	}

	public static int getLxBz() {
		return lxBz;
	}

	public static void setLxBz(int lxBz) {
		GrsdsCurrentUser.lxBz = lxBz;
	}

	public static int getSyfsBz() {
		return syfsBz;
	}

	public static void setSyfsBz(int syfsBz) {
		GrsdsCurrentUser.syfsBz = syfsBz;
	}

	public static java.awt.Window getEtpWindow() {
		return etpWindow;
	}

	public static void setEtpWindow(java.awt.Window etpWindow) {
		GrsdsCurrentUser.etpWindow = etpWindow;
	}

	public static String getAppType() {
		return appType;
	}

	public static void setAppType(String appType) {
		GrsdsCurrentUser.appType = appType;
	}

	public static String getSblxdm() {
		return sblxdm;
	}

	public static void setSblxdm(String sblxdm) {
		GrsdsCurrentUser.sblxdm = sblxdm;
	}

	public static String getGzxzbz() {
		return gzxzbz;
	}

	public static void setGzxzbz(String gzxzbz) {
		GrsdsCurrentUser.gzxzbz = gzxzbz;
	}

	public static boolean isLxdhbz() {
		return lxdhbz;
	}

	public static void setLxdhbz(boolean lxdhbz) {
		GrsdsCurrentUser.lxdhbz = lxdhbz;
	}

	public static boolean isSybxbz() {
		return sybxbz;
	}

	public static void setSybxbz(boolean sybxbz) {
		GrsdsCurrentUser.sybxbz = sybxbz;
	}

	public static boolean isTdhysybxbz() {
		return tdhysybxbz;
	}

	public static void setTdhysybxbz(boolean tdhysybxbz) {
		GrsdsCurrentUser.tdhysybxbz = tdhysybxbz;
	}

	public static boolean isYqsbbz() {
		return yqsbbz;
	}

	public static void setYqsbbz(boolean yqsbbz) {
		GrsdsCurrentUser.yqsbbz = yqsbbz;
	}

	public static String getZqrq() {
		return zqrq;
	}

	public static void setZqrq(String zqrq) {
		GrsdsCurrentUser.zqrq = zqrq;
	}

	public static String getPbbz() {
		return pbbz;
	}

	public static void setPbbz(String pbbz) {
		GrsdsCurrentUser.pbbz = pbbz;
	}

	public static String getVtype() {
		return vtype;
	}

	public static void setVtype(String vtype) {
		GrsdsCurrentUser.vtype = vtype;
	}

	public static String getSbqzjmxzNsqj() {
		return sbqzjmxzNsqj;
	}

	public static void setSbqzjmxzNsqj(String sbqzjmxzNsqj) {
		GrsdsCurrentUser.sbqzjmxzNsqj = sbqzjmxzNsqj;
	}

	public static String getSkssqs() {
		return skssqs;
	}

	public static void setSkssqs(String skssqs) {
		GrsdsCurrentUser.skssqs = skssqs;
	}

	public static String getSkssqz() {
		return skssqz;
	}

	public static void setSkssqz(String skssqz) {
		GrsdsCurrentUser.skssqz = skssqz;
	}

	public static boolean isTdhy() {
		return tdhy;
	}

	public static void setTdhy(boolean tdhy) {
		GrsdsCurrentUser.tdhy = tdhy;
	}

	public static String get_Jsessionid() {
		return _Jsessionid;
	}

	public static void set_Jsessionid(String _Jsessionid) {
		GrsdsCurrentUser._Jsessionid = _Jsessionid;
	}

	public static String getDlmc() {
		return dlmc;
	}

	public static void setDlmc(String dlmc) {
		GrsdsCurrentUser.dlmc = dlmc;
	}

	public static String getApp_version() {
		return app_version;
	}

	public static void setApp_version(String app_version) {
		GrsdsCurrentUser.app_version = app_version;
	}

	public static String getResource_version() {
		return resource_version;
	}

	public static void setResource_version(String resource_version) {
		GrsdsCurrentUser.resource_version = resource_version;
	}
}
