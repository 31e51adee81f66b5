/*
 * Stand-in for DJ Native Swing: chrriis.dj.nativeswing.swtimpl.NativeInterface. The stand-in
 * browser is plain Swing, so there is no native interface to open.
 */
package chrriis.dj.nativeswing.swtimpl;

public class NativeInterface {

	private NativeInterface() {
	}

	public static void open() {
	}
}
