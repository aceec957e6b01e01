// Stand-in for the support library's android.support.v7.view.ContextThemeWrapper, named by JiaoZi player 6.2.12
// (JZUtils.getAppCompActivity) beside AppCompatActivity. An empty class: no context of the apps is an instance of it.
package android.support.v7.view;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
}
