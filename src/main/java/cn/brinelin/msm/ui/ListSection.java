/*
 * Abstract Parent that exposes an owner reference set by subclasses.
 */
package cn.brinelin.msm.ui;

/**
 * 列表分组；已有所属部件的分组不再作为子部件加入
 */
public abstract class ListSection extends Parent {
	protected Parent owner;

	public Parent getOwner() {
		return owner;
	}
}
