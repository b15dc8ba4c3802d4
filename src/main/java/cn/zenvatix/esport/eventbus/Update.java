/*
 * No fields or logic; only the class type itself can signal anything.
 */
package cn.zenvatix.esport.eventbus;

public class Update {
    public Update() {
    }
}
