package com.a.a.a;

/**
 * Stand-in for the tutorial overlay library's listener (stubs/, see README): c(u) is called when
 * an overlay is shown, a(u) and then b(u) when it is hidden.
 */
public interface i {
    void a(u showcase);

    void b(u showcase);

    void c(u showcase);
}
