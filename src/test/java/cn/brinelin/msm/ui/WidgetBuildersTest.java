/*
 * Checks that WidgetParser turns small XML snippets into Android view trees of the expected shape,
 * running under Robolectric. Each test builds a widget with parse or view, walks into the result
 * by child indices with group, and checks padding, visibility, text, checked, enabled or flipping
 * state. Unknown tags in the markup (other, x, unknown) are expected to be dropped, so child
 * counts include only recognised children. One test measures and lays out a tree at a fixed width
 * so that absolute left offsets can be compared.
 */
package cn.brinelin.msm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.WidgetParser;
import xml.Element;

@RunWith(RobolectricTestRunner.class)
public class WidgetBuildersTest {

	/**
	 * Builds a ContentTypes from the Robolectric application and passes it, with the parsed
	 * element, to WidgetParser; the result can be null, as the screens test with an unsupported
	 * type expects.
	 */
	static Widget parse(String xml) throws Exception {
		return WidgetParser.parse(new ContentTypes(RuntimeEnvironment.getApplication()), Element.parse(xml));
	}

	static View view(String xml) throws Exception {
		return parse(xml).getView();
	}

	/**
	 * Follows path as successive child indices: group(v, 1, 0, 1) is the second child of the first
	 * child of v's second child. Each step casts to ViewGroup, and an empty path returns the view
	 * itself.
	 */
	static ViewGroup group(View view, int... path) {
		for (int index : path) {
			view = ((ViewGroup) view).getChildAt(index);
		}
		return (ViewGroup) view;
	}

	@Test
	public void listItemShowsChildrenAndNestedItemsWithIndent() throws Exception {
		// The outer item (indent 10) holds a progress with role status and a radio, then two
		// nested items: one with indent 5 that holds a radio and an item of its own, and one whose
		// indent is not a number.
		Widget item = parse("<listitem indent=\"10\" collapse=\"true\" collapsed=\"\"><progress role=\"status\"/><radio>A</radio>"
				+ "<item indent=\"5\" collapse=\"true\"><radio>B</radio><item indent=\"2\"/></item><item indent=\"x\"/></listitem>");
		View view = item.getView();
		assertTrue(((ListItem) item).roleWidgets.get("status") instanceof Progress);
		assertEquals(10, view.getPaddingLeft());
		// Child 0 holds the item's own content (progress and radio); child 1 holds its nested
		// items.
		assertEquals(2, group(view, 0).getChildCount());
		assertEquals(View.VISIBLE, group(view, 1).getVisibility());
		assertEquals(2, group(view, 1).getChildCount());
		// The outer item, with an empty collapsed attribute, keeps its nested container visible,
		// while the first nested item, marked collapse without collapsed, starts with its
		// container gone.
		assertEquals(View.GONE, group(view, 1, 0, 1).getVisibility());
		// A nested item's own view gets no left padding even with indent 4; its indent shows up as
		// the offset of its content, which the next test measures.
		assertEquals(0, group(view("<listitem indent=\"a\"><item indent=\"4\"/></listitem>"), 1, 0).getPaddingLeft());
	}

	/**
	 * Adds up getLeft from view up to root, giving view's x offset inside root; view must be a
	 * descendant of root.
	 */
	static int left(View view, View root) {
		int left = 0;
		for (; view != root; view = (View) view.getParent()) {
			left += view.getLeft();
		}
		return left;
	}

	@Test
	public void nestedItemContentStartsAtItsWholeIndent() throws Exception {
		View item = view("<listitem indent=\"12\"><item indent=\"6\"/><item><item/></item></listitem>");
		// Measures at exactly 300 pixels wide with unbounded height, then lays out, so that
		// getLeft returns real positions.
		item.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		item.layout(0, 0, 300, item.getMeasuredHeight());
		// The outer content sits at 12. The first nested item adds its 6, giving 18. The second
		// nested item, and the item nested in it, have no indent and stay at 12.
		assertEquals(12, left(group(item, 0), item));
		assertEquals(18, left(group(item, 1, 0, 0), item));
		assertEquals(12, left(group(item, 1, 1, 0), item));
		assertEquals(12, left(group(item, 1, 1, 1, 0, 0), item));
	}

	@Test
	public void listItemColumnsShareTheRow() throws Exception {
		// The loose radio before the columns is expected to be dropped, leaving only the two col
		// children in a horizontal row.
		ViewGroup body = group(view("<listitem><radio>skipped</radio><col><radio>A</radio><radio>B</radio></col><col/></listitem>"), 0);
		assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) body).getOrientation());
		assertEquals(2, body.getChildCount());
		assertEquals(2, group(body, 0).getChildCount());
		// Even the empty second column gets weight 1, so the columns split the row width.
		assertEquals(1f, ((LinearLayout.LayoutParams) body.getChildAt(1).getLayoutParams()).weight, 0f);
	}

	@Test
	public void popPageMenuStacksSections() throws Exception {
		ViewGroup menu = (ViewGroup) view("<poppagemenu><title>菜单</title><header><radio>H</radio></header>"
				+ "<contents><content><radio>C</radio></content><other/><content/></contents><content/><footer/></poppagemenu>");
		// Five children: the title text, header, contents, the stray content and the footer; the
		// contents section at index 2 ends up with a single child.
		assertEquals(5, menu.getChildCount());
		assertEquals("菜单", ((TextView) menu.getChildAt(0)).getText().toString());
		assertEquals(1, group(menu, 2).getChildCount());
		assertEquals(3, ((ViewGroup) view("<poppagemenu><content/><content/><footer/></poppagemenu>")).getChildCount());
	}

	@Test
	public void popupMenuRowScreenAndScreens() throws Exception {
		// The unknown tag is dropped, so only the radio and the row remain.
		assertEquals(2, ((ViewGroup) view("<popupmenu><radio>A</radio><unknown/><row/></popupmenu>")).getChildCount());
		LinearLayout row = (LinearLayout) view("<row><radio>A</radio><progress/></row>");
		assertEquals(LinearLayout.HORIZONTAL, row.getOrientation());
		assertEquals(2, row.getChildCount());
		assertEquals(1, ((ViewGroup) view("<screen><radio>A</radio></screen>")).getChildCount());
		ViewFlipper screens = (ViewFlipper) view("<screens><screen/><other/><screen><row/></screen></screens>");
		assertEquals(2, screens.getChildCount());
		assertEquals(1, ((ViewFlipper) view("<screens type=\"DEFAULT\"><screen/></screens>")).getChildCount());
		// A type other than DEFAULT makes the parser return no widget at all.
		assertNull(parse("<screens type=\"grid\"><screen/></screens>"));
	}

	@Test
	public void progressPercentOnlyForHorizontal() throws Exception {
		// Only the exact lowercase type horizontal makes the bar determinate with percent as its
		// progress; Horizontal and a missing type stay indeterminate.
		ProgressBar bar = (ProgressBar) view("<progress type=\"horizontal\" percent=\"40\"/>");
		assertFalse(bar.isIndeterminate());
		assertEquals(40, bar.getProgress());
		assertTrue(((ProgressBar) view("<progress type=\"Horizontal\" percent=\"40\"/>")).isIndeterminate());
		assertTrue(((ProgressBar) view("<progress/>")).isIndeterminate());
	}

	@Test
	public void radioAndRadios() throws Exception {
		RadioButton radio = (RadioButton) view("<radio checked=\"true\" disabled=\"true\" value=\"y\">是</radio>");
		assertEquals("是", radio.getText().toString());
		assertTrue(radio.isChecked());
		assertFalse(radio.isEnabled());
		// An item tag counts as a radio inside radios, and its checked attribute makes it the
		// group's checked button.
		RadioGroup radios = (RadioGroup) view("<radios><radio>a</radio><other/><item checked=\"true\">b</item></radios>");
		assertEquals(2, radios.getChildCount());
		assertEquals(radios.getChildAt(1).getId(), radios.getCheckedRadioButtonId());
		assertTrue(radios.getChildAt(0).isEnabled());
		// A disabled group gets a different background from an enabled one.
		assertFalse(view("<radios disabled=\"true\"><radio>a</radio></radios>").getBackground().equals(radios.getBackground()));
	}

	@Test
	public void scheduleAndScheduleItem() throws Exception {
		ViewGroup schedule = (ViewGroup) view("<schedule date=\"2024-05-01\"><item startTime=\"09:00\" endTime=\"10:00\" title=\"例会\" content=\"三楼\"/><other/></schedule>");
		assertEquals(2, schedule.getChildCount());
		assertEquals("2024-05-01", ((TextView) schedule.getChildAt(0)).getText().toString());
		assertTrue(((TextView) schedule.getChildAt(1)).getText().toString().contains("09:00-10:00 例会"));
		assertTrue(((TextView) view("<scheduleitem title=\"出差\" isAllDay=\"true\"/>")).getText().toString().contains("出差"));
		// Without endTime the range keeps its trailing dash, followed by a space, the title and a
		// newline.
		assertEquals("16:00- Call\n", ((TextView) view("<scheduleitem title=\"Call\" startTime=\"16:00\"/>")).getText().toString());
	}

	@Test
	public void selectAndOption() throws Exception {
		// The stray x tag is dropped, the option marked selected becomes the selection, and
		// disabled turns the spinner off.
		Spinner select = (Spinner) view("<select disabled=\"true\"><option value=\"1\">一</option><x/><option selected=\"true\">二</option></select>");
		assertEquals(2, select.getAdapter().getCount());
		assertEquals("二", select.getSelectedItem());
		assertFalse(select.isEnabled());
		assertEquals("三", ((TextView) view("<option value=\"3\">三</option>")).getText().toString());
	}

	@Test
	public void signClockShowsTimesAndTips() throws Exception {
		String text = ((TextView) view("<signclock startTime=\"08:30\" endTime=\"17:30\" topTip=\"上班\" bottomTip=\"下班\"/>")).getText().toString();
		// The lines are top tip, then start-end range, then bottom tip, joined by newlines.
		assertEquals("上班\n08:30-17:30\n下班", text);
	}

	@Test
	public void slideImageFlipsItsItems() throws Exception {
		// Autoplay starts the flipper flipping, and without it the flipper stays still; each
		// item's alt becomes its content description.
		ViewFlipper slides = (ViewFlipper) view("<slideimage autoplay=\"true\" period=\"1000\"><item src=\"file:///a.png\" alt=\"甲\"/><x/><item alt=\"乙\"/></slideimage>");
		assertEquals(2, slides.getChildCount());
		assertTrue(slides.isFlipping());
		assertEquals("甲", slides.getChildAt(0).getContentDescription());
		assertFalse(((ViewFlipper) view("<slideimage><item/></slideimage>")).isFlipping());
		assertEquals("丙", ((ImageView) view("<slideimageitem alt=\"丙\"/>")).getContentDescription());
	}
}
