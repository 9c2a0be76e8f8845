package cn.brinelin.msm.ui;

/**
 * 单选组中的一项
 */
public class RadiosItem extends Radio {
}
