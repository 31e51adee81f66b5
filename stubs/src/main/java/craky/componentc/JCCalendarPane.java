/*
 * Stand-in for the craky look-and-feel library: craky.componentc.JCCalendarPane. The real one is
 * the month calendar of a JCCalendarComboBox with a year picker; the stand-in only keeps the range
 * of years, and its JCCalendarComboBox refuses dates outside it.
 */
package craky.componentc;

public class JCCalendarPane {

	private int minYear = 1900;

	private int maxYear = 2100;

	JCCalendarPane() {
	}

	public void setYearInterval(int minYear, int maxYear) {
		this.minYear = minYear;
		this.maxYear = maxYear;
	}

	boolean isYearAllowed(int year) {
		return year >= minYear && year <= maxYear;
	}
}
