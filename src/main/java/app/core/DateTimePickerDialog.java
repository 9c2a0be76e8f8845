/*
 * Shows an alert dialog holding a date picker and a 24-hour time picker, seeded from the current
 * time or from a string in the form year年month月day日 hour点minute分. It keeps the dialog title equal
 * to the picked moment, formatted with the caller's SimpleDateFormat pattern. showDialog inflates
 * the layout, calls initPickers, wires the listeners and then renders the first title. Both picker
 * callbacks route into onDateChanged, which reads the two pickers directly and stores the text in
 * formattedTime. The finish button hands this object and the target EditText to
 * DateTimeConfirmListener.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import cn.fingersoft.zyxzf0001.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimePickerDialog implements DatePicker.OnDateChangedListener,TimePicker.OnTimeChangedListener {
	private DatePicker datePicker;
	private TimePicker timePicker;
	private AlertDialog dialog;
	private Activity activity;
	private String initialValue;
	private String format;
	/**
	 * Latest formatted text, refreshed on every picker change; it stays null until showDialog
	 * makes its first onDateChanged call.
	 */
	String formattedTime;
	public DateTimePickerDialog(Activity activity, String initialDateTime, String format){
		this.activity = activity;
		this.initialValue = initialDateTime;
		this.format = format;
	}
	/**
	 * With no initial string, the current time is written back into initialValue without zero
	 * padding, so 9 o'clock and 7 minutes become 9点7分. Otherwise the string is parsed, and a
	 * malformed one makes parseCalendar throw NumberFormatException.
	 */
	public void initPickers(DatePicker datePicker,TimePicker timePicker){
		Calendar calendar = Calendar.getInstance();
		if(this.initialValue==null||"".equals(this.initialValue)){
			this.initialValue= calendar.get(Calendar.YEAR)+"年"+(calendar.get(Calendar.MONTH)+1);
			this.initialValue +="月"+calendar.get(Calendar.DATE)+"日"+" "+calendar.get(Calendar.HOUR_OF_DAY);
			this.initialValue +="点"+calendar.get(Calendar.MINUTE)+"分";
		}else{
			calendar = this.parseCalendar(this.initialValue);
		}
		// Calendar months are zero-based, as DatePicker expects, so no adjustment is needed here;
		// only parseCalendar subtracts one from the written month.
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), this);
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
	}
	public AlertDialog showDialog(EditText editText){
		LinearLayout linearlayout = (LinearLayout)activity.getLayoutInflater().inflate(R.layout.common_datetime, null);
		this.datePicker = (DatePicker)linearlayout.findViewById(R.id.datepicker);
		this.timePicker = (TimePicker)linearlayout.findViewById(R.id.timepicker);
		initPickers(datePicker,timePicker);
		// The time listener is attached only after initPickers, so its setCurrentHour and
		// setCurrentMinute calls cannot reach onDateChanged while dialog is still null.
		timePicker.setIs24HourView(true);
		timePicker.setOnTimeChangedListener(this);
		// The second setTitle replaces the first, and the onDateChanged call below then replaces
		// both with the formatted time.
		dialog = new AlertDialog.Builder(activity).setTitle(this.initialValue).setView(linearlayout)
				.setTitle("选择时间").setPositiveButton("完成", new DateTimeConfirmListener(this,editText)).show();
		// Must run after dialog is assigned, because onDateChanged sets its title; the arguments
		// are ignored.
		this.onDateChanged(null, 0, 0, 0);
		return dialog;
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		onDateChanged(null, 0, 0, 0);	
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// Seconds and milliseconds are not set here, so they come from the current clock if the
		// pattern shows them.
		Calendar calendar = Calendar.getInstance();
		calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
				timePicker.getCurrentHour(), timePicker.getCurrentMinute());
		// An invalid pattern makes SimpleDateFormat throw IllegalArgumentException.
		this.formattedTime = new SimpleDateFormat(this.format).format(calendar.getTime());
		dialog.setTitle(this.formattedTime);
	}

	/**
	 * Splits the string at the first 日, then splits each half at 年 and 月 or at 点 and 分. For
	 * 2013年8月8日 13点35分 this yields 2013, 8, 8, " 13" and 35, which are trimmed, and the month is
	 * lowered to 7 for Calendar. A missing marker leaves an empty piece, and Integer.valueOf then
	 * throws NumberFormatException.
	 */
	private Calendar parseCalendar(String initialValue) {
		Calendar calendar = Calendar.getInstance(); //2013年8月8日 13点35分
		String dates = cutString(initialValue, "日","index","front");
		String times = cutString(initialValue, "日","index","back");
		String year = cutString(dates, "年","index","front");
		String monthTemp = cutString(dates, "年","index","back");
		String month = cutString(monthTemp, "月","index","front");
		String day = cutString(monthTemp, "月","index","back");
		String hour = cutString(times, "点","index","front");
		String minuteTemp = cutString(times, "点","index","back");
		String minute = cutString(minuteTemp, "分","index","front");
		calendar.set(Integer.valueOf(year.trim()), Integer.valueOf(month.trim())-1, Integer.valueOf(day.trim()), 
				Integer.valueOf(hour.trim()), Integer.valueOf(minute.trim()));
		return calendar;
	}
	/**
	 * Mode "index" (any case) uses the first occurrence of mark and any other mode the last.
	 * Direction "front" returns the text before the mark, and any other direction the text after
	 * it. The after case skips one character, which covers the one-character marks used in this
	 * class. If mark is absent, both directions return an empty string.
	 */
	public static String cutString(String values, String mark,String mode,String direction){
		int index=0;
		if(mode.equalsIgnoreCase("index")){
			index = values.indexOf(mark);
		}else{
			index = values.lastIndexOf(mark);
		}
		if(direction.equalsIgnoreCase("front")){
			if(index!=-1){
				return values.substring(0, index);
			}else{
				return "";
			}
		}else{
			if(index!=-1){
				return values.substring(index+1, values.length());
			}else{
				return "";
			}
		}
	}
}
