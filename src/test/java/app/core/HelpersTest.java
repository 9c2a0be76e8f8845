/*
 * Robolectric tests for helper classes in app.core. They cover DesCipher decryption,
 * ProgressRequestBody progress reporting, and DateTimePickerDialog's initial values and the text
 * it writes back. encryptHex gives the tests a separate encryption path through the platform's DES
 * cipher, so DesCipher is checked against that result rather than against itself.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.entity.mime.content.StringBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import cn.fingersoft.zyxzf0001.R;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	static String encryptHex(String key, String text) throws Exception {
		byte[] k = new byte[8];
		// Key bytes past the eighth are dropped and a shorter key is zero-padded, giving DES its
		// 8-byte key.
		System.arraycopy(key.getBytes(), 0, k, 0, Math.min(8, key.length()));
		// The bare "DES" name uses the provider's default mode and padding, which DesCipher
		// therefore has to decrypt.
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "DES"));
		StringBuilder hex = new StringBuilder();
		for (byte b : cipher.doFinal(text.getBytes())) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	@Test
	public void desCipherDecryptsWithGivenAndDefaultKey() throws Exception {
		// The 11-character key checks that only its first eight bytes matter, and the mixed text
		// checks that multibyte characters round-trip.
		assertEquals("机密 text", new DesCipher("abcdefghXYZ").decryptString(encryptHex("abcdefghXYZ", "机密 text")));
		assertEquals("hello", new DesCipher().decryptString(encryptHex(DesCipher.DEFAULT_KEY, "hello")));
	}

	@Test
	public void progressRequestBodyReportsBytesWritten() throws Exception {
		final List<Long> reports = new ArrayList<Long>();
		ProgressRequestBody body = new ProgressRequestBody(new ProgressRequestBody.ProgressListener() {
			public void onProgress(long written) {
				reports.add(written);
			}
		});
		body.addPart("field", new StringBody("some value to upload"));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		body.writeTo(out);
		// Progress must be reported more than once and must rise strictly each time, with the last
		// value equal to the total bytes written.
		assertTrue(reports.size() > 1);
		for (int i = 1; i < reports.size(); i++) {
			assertTrue(reports.get(i) > reports.get(i - 1));
		}
		assertEquals(out.size(), (long) reports.get(reports.size() - 1));
	}

	@Test
	public void dateTimePickerShowsInitialValueAndFillsEditText() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		EditText editText = new EditText(activity);
		AlertDialog dialog = new DateTimePickerDialog(activity, "2013年8月8日 13点35分", "yyyy-MM-dd HH:mm").showDialog(editText);
		DatePicker datePicker = (DatePicker) dialog.findViewById(R.id.datepicker);
		TimePicker timePicker = (TimePicker) dialog.findViewById(R.id.timepicker);
		assertEquals(2013, datePicker.getYear());
		// DatePicker months are zero-based, so the eighth month reads back as 7.
		assertEquals(7, datePicker.getMonth());
		assertEquals(8, datePicker.getDayOfMonth());
		assertEquals(13, (int) timePicker.getCurrentHour());
		assertEquals(35, (int) timePicker.getCurrentMinute());
		// The title is the chosen value formatted with the pattern passed to the dialog.
		assertEquals("2013-08-08 13:35", Shadows.shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idles the main looper so work posted by the button click runs before the EditText is
		// checked.
		ShadowLooper.idleMainLooper();
		assertEquals("2013-08-08 13:35", editText.getText().toString());
	}

	@Test
	public void dateTimePickerStartsAtNowWithoutInitialValue() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		// An empty initial value makes the picker start at the current date.
		AlertDialog dialog = new DateTimePickerDialog(activity, "", "yyyy-MM-dd").showDialog(new EditText(activity));
		DatePicker datePicker = (DatePicker) dialog.findViewById(R.id.datepicker);
		Calendar now = Calendar.getInstance();
		assertEquals(now.get(Calendar.YEAR), datePicker.getYear());
		assertEquals(now.get(Calendar.DATE), datePicker.getDayOfMonth());
	}
}
