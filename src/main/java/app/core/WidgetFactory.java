/*
 * Creates widgets by reflection: it uses the first public constructor whose parameter count
 * matches the arguments, then attaches the page's ContentTypes.
 */
package app.core;

import java.lang.reflect.Constructor;

import cn.brinelin.msm.ui.ContentTypes;
import cn.brinelin.msm.ui.Widget;

/**
 * 创建部件：以脚本可见的子类 jsClass 实例化，并交给它页面的 ContentTypes
 */
public class WidgetFactory {

	public static Widget create(ContentTypes contentTypes, String typeName, Class<?> jsClass) {
		return create(contentTypes, typeName, new Object[0], jsClass);
	}

	public static Widget create(ContentTypes contentTypes, String typeName, Object[] args, Class<?> jsClass) {
		try {
			for (Constructor<?> constructor : jsClass.getConstructors()) {
				// Only the count is compared, not the types. With no args the no-arg constructor
				// is chosen; a one-arg call takes whichever single-parameter constructor is listed
				// first.
				if (constructor.getParameterTypes().length == args.length) {
					Widget widget = (Widget) constructor.newInstance(args);
					widget.setContentTypes(contentTypes);
					return widget;
				}
			}
		} catch (Exception e) {
			// Reflection errors, and a failed cast to Widget, become IllegalStateException naming
			// typeName.
			throw new IllegalStateException("无法创建部件 " + typeName, e);
		}
		// Reached only when no constructor has a matching parameter count.
		throw new IllegalArgumentException("无法创建部件 " + typeName);
	}
}
