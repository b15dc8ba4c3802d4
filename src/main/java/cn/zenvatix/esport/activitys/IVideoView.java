/*
 * Declares an empty interface with no methods or constants.
 */
package cn.zenvatix.esport.activitys;

public interface IVideoView {
}
