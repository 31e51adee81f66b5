/*
 * Stand-in for DJ Native Swing: chrriis.dj.nativeswing.swtimpl.components.WebBrowserNavigationEvent,
 * the event of the stand-in JWebBrowser when it shows a new location.
 */
package chrriis.dj.nativeswing.swtimpl.components;

public class WebBrowserNavigationEvent extends WebBrowserEvent {

	private static final long serialVersionUID = 1L;

	private final String newResourceLocation;

	public WebBrowserNavigationEvent(JWebBrowser webBrowser, String newResourceLocation) {
		super(webBrowser);
		this.newResourceLocation = newResourceLocation;
	}

	public String getNewResourceLocation() {
		return newResourceLocation;
	}
}
