/*
 * Script-facing Progress; the ParamMap constructor takes the bar type from input.
 */
package cn.brinelin.msm.javascript;

import cn.brinelin.msm.ui.Progress;
import param.ParamMap;

public class JsProgress extends Progress {

	public JsProgress() {
	}

	public JsProgress(ParamMap input) {
		super(input);
	}
}
