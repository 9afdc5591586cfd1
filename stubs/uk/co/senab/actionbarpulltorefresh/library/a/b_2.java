// Stand-in for ActionBar-PullToRefresh (uk.co.senab.actionbarpulltorefresh, obfuscated, not served as a
// jar): the listener a PullToRefreshLayout tells about pulls and refreshes.
package uk.co.senab.actionbarpulltorefresh.library.a;

public interface b_2 {

    /** The user pulled far enough: a refresh started. */
    void a();

    /** The user started pulling. */
    void b();

    /** A pull was let go short of the distance, or a refresh ended: the header is hidden again. */
    void c();
}
