/*
 * Stand-in for DJ Native Swing: chrriis.dj.nativeswing.NSOption, an option for a native component.
 * The stand-in browser takes none into account.
 */
package chrriis.dj.nativeswing;

public class NSOption {
}
