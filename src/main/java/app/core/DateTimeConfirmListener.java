/*
 * Dialog button listener that copies the picker dialog's formattedTime into the given EditText.
 * The text is read when the button is clicked, not when the listener is built.
 */
package app.core;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * “完成”按钮：把选中的时间写入输入框
 */
class DateTimeConfirmListener implements DialogInterface.OnClickListener {
	final DateTimePickerDialog dialog;
	final EditText editText;

	DateTimeConfirmListener(DateTimePickerDialog dialog, EditText editText) {
		this.dialog = dialog;
		this.editText = editText;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		editText.setText(dialog.formattedTime);
	}
}
