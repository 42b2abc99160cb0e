/*
 * Stand-in (see b_2): told when the success dialog's button is pressed.
 */
package c.b.a.h.b.a;

public interface c_2 {
    void a();
}
