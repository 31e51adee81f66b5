/*
 * Stand-in for the craky look-and-feel library: craky.componentc.JCCalendarComboBox. The real one
 * drops down a month calendar. The stand-in is an editable combo box holding one date as
 * "yyyy-MM-dd" (or nothing); its list offers the days of the month of that date. A typed text that
 * is no such date, or whose year is outside the calendar pane's range, is refused and the old date
 * stays. Item listeners hear each change of the date.
 */
package craky.componentc;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

public class JCCalendarComboBox extends JComboBox<String> {

	private static final long serialVersionUID = 1L;

	private static final String PATTERN = "yyyy-MM-dd";

	private final JCCalendarPane calendarPane = new JCCalendarPane();

	public JCCalendarComboBox() {
		super(new MonthModel());
		setEditable(true);
	}

	public JCCalendarPane getCalendarPane() {
		return calendarPane;
	}

	/** The date as "yyyy-MM-dd", or "" when there is none. */
	public String getDateString() {
		Object item = getSelectedItem();
		return item == null ? "" : item.toString();
	}

	/** Sets the date from "yyyy-MM-dd"; null or "" clears it. */
	public void setDateString(String dateString) {
		setSelectedItem(dateString);
	}

	/** Sets the date; null clears it. */
	public void setDate(Date date) {
		setSelectedItem(date == null ? null : new SimpleDateFormat(PATTERN).format(date));
	}

	@Override
	public void setSelectedItem(Object item) {
		String text = item == null ? "" : item.toString().trim();
		if (text.length() == 0) {
			super.setSelectedItem(null);
			return;
		}
		Date date = parse(text);
		Calendar ca = Calendar.getInstance();
		if (date != null) {
			ca.setTime(date);
		}
		if (date == null || !calendarPane.isYearAllowed(ca.get(Calendar.YEAR))) {
			// Refused: the editor shows the old date again.
			getEditor().setItem(getSelectedItem());
			return;
		}
		super.setSelectedItem(new SimpleDateFormat(PATTERN).format(date));
	}

	private static Date parse(String text) {
		SimpleDateFormat format = new SimpleDateFormat(PATTERN);
		format.setLenient(false);
		try {
			return format.parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	/** The list holds the days of the month of the selected date (or of today when there is none). */
	private static class MonthModel extends AbstractListModel<String> implements ComboBoxModel<String> {

		private static final long serialVersionUID = 1L;

		private Object selected;

		private Calendar firstDay() {
			Calendar ca = Calendar.getInstance();
			if (selected != null) {
				Date date = parse(selected.toString());
				if (date != null) {
					ca.setTime(date);
				}
			}
			ca.set(Calendar.DAY_OF_MONTH, 1);
			return ca;
		}

		public int getSize() {
			return firstDay().getActualMaximum(Calendar.DAY_OF_MONTH);
		}

		public String getElementAt(int index) {
			Calendar ca = firstDay();
			ca.add(Calendar.DAY_OF_MONTH, index);
			return new SimpleDateFormat(PATTERN).format(ca.getTime());
		}

		public Object getSelectedItem() {
			return selected;
		}

		public void setSelectedItem(Object item) {
			if (selected == null ? item == null : selected.equals(item)) {
				return;
			}
			selected = item;
			fireContentsChanged(this, -1, -1);
		}
	}
}
