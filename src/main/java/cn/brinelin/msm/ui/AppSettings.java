/*
 * Mutable static settings for push, login and server paths; other classes read them at the time of
 * each call.
 */
package cn.brinelin.msm.ui;

/**
 * 应用设置；默认为空，运行时指向实际的服务器
 */
public class AppSettings {
	public static String apiKey = "";
	public static boolean loginEnabled = false;
	public static String loginUrl = "";
	public static String serverUrl = "";
	public static String servicePath = "";
	public static String prefsSuffix = "";
}
