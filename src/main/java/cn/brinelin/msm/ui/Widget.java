/*
 * Base of every page widget: it keeps the attributes common to all elements, the parent link and
 * the lazily built Android view. Subclasses implement only createView. getView calls createView
 * once, with the Context taken from contentTypes, and returns the same view after that. The isTrue
 * and text helpers give subclasses one rule for boolean flags and missing strings.
 */
package cn.brinelin.msm.ui;

import android.content.Context;
import android.view.View;

/**
 * 页面部件：通用属性、父部件、位置和它的 Android 视图
 */
public abstract class Widget {
	/**
	 * Must be set before the first getView call, since it supplies the Context for createView.
	 */
	protected ContentTypes contentTypes;
	protected Parent parent;
	protected View view;
	protected String id;
	protected String style;
	protected int position;
	protected String onClick;
	protected String href;
	protected String target;
	protected String animation;
	protected String confirm;

	public ContentTypes getContentTypes() {
		return contentTypes;
	}

	public void setContentTypes(ContentTypes contentTypes) {
		this.contentTypes = contentTypes;
	}

	public void setParent(Parent parent) {
		this.parent = parent;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setOnClick(String onClick) {
		this.onClick = onClick;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public void setAnimation(String animation) {
		this.animation = animation;
	}

	public void setConfirm(String confirm) {
		this.confirm = confirm;
	}

	/**
	 * 视图在第一次取用时创建
	 */
	public View getView() {
		// Later calls return the cached view, so attributes changed after this point never reach
		// it.
		if (view == null) {
			view = createView(contentTypes.getContext());
		}
		return view;
	}

	protected abstract View createView(Context context);

	/**
	 * The match is exact and case-sensitive: "TRUE", "1" and null all count as false.
	 */
	protected static boolean isTrue(String value) {
		return "true".equals(value);
	}

	/**
	 * 缺少的属性显示为空
	 */
	protected static String text(String value) {
		return value == null ? "" : value;
	}
}
