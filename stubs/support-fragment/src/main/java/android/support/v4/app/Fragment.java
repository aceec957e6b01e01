// Stand-in for the support library's android.support.v4.app.Fragment, named by ARouter 1.5.2's fragment navigation
// (an Android build rewrites that name to androidx with Jetifier; this build does not). An empty class, so that
// navigation() resolves; the apps' fragments are androidx ones and are not instances of it.
package android.support.v4.app;

public class Fragment {
}
