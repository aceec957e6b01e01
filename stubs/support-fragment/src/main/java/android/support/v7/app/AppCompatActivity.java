// Stand-in for the support library's android.support.v7.app.AppCompatActivity, named by JiaoZi player 6.2.12
// (JZUtils.getAppCompActivity, when a player leaves full screen; an Android build rewrites the name to androidx with
// Jetifier, this build does not). An empty class: the apps' screens are androidx ones and are not instances of it.
package android.support.v7.app;

public class AppCompatActivity extends android.app.Activity {
}
