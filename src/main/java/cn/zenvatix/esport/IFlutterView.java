/*
 * Marker interface with no methods, implemented by MyFlutterActivity.
 */
package cn.zenvatix.esport;

public interface IFlutterView {
}
