/*
 * Carries the Context used to build widget views, plus static checks that classify a page string
 * as a tabs document or an HTML document.
 */
package cn.brinelin.msm.ui;

import android.content.Context;

import xml.Element;

/**
 * 页面的构建环境：部件视图所在的 Context
 */
public class ContentTypes {
	private final Context context;

	public ContentTypes(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * 根元素为 tabs 的页面
	 */
	public static boolean isTabContent(String xml) {
		try {
			return "tabs".equals(Element.parse(xml).getTagName());
		} catch (Exception e) {
			// Input that cannot be parsed counts as not being a tabs page, instead of raising an
			// error.
			return false;
		}
	}

	/**
	 * HTML 文档
	 */
	public static boolean isHtmlContent(String xml) {
		// Leading whitespace and letter case are ignored, so "  <HTML>" counts as HTML.
		String start = xml.trim().toLowerCase();
		return start.startsWith("<!doctype html") || start.startsWith("<html");
	}
}
