/*
 * Parent that stores position and close-handler strings; addItem appends items as ordinary
 * children and skips null.
 */
package cn.brinelin.msm.ui;

public class PopupMenu extends Parent {
	protected String popupPosition;
	protected String onClose;

	public void setPosition(String position) {
		this.popupPosition = position;
	}

	public void setOnClose(String onClose) {
		this.onClose = onClose;
	}

	public void addItem(Widget item) {
		addChild(item);
	}
}
