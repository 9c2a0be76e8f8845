/*
 * Shows one slide image loaded from its src URI, with alt set as the view's content description.
 */
package cn.brinelin.msm.ui;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import util.StringUtils;

public class SlideImageItem extends Widget {
	protected String src;
	protected String alt;
	protected String icon;

	public void setSrc(String src) {
		this.src = src;
	}

	public void setAlt(String alt) {
		this.alt = alt;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	@Override
	protected View createView(Context context) {
		ImageView imageView = new ImageView(context);
		// An empty or missing src leaves the ImageView without an image rather than parsing an
		// empty URI.
		if (StringUtils.isNotEmpty(src)) {
			imageView.setImageURI(Uri.parse(src));
		}
		imageView.setContentDescription(alt);
		return imageView;
	}
}
