/*
 * register adds five route groups to ARouter and relies on ARouter already being initialised,
 * because it calls getInstance directly. Each group is an anonymous IRouteGroup whose loadInto
 * puts its fragment routes into the given atlas through fragment. Within each group every call
 * passes the same group string: news, ugc, medianum, newtimes_center or seedingmaster. A new page
 * must go into the group matching its path's first segment, under that group string.
 */
package com.zenbefen.android.gstv;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evterio.medianumber.UserMediaNumberDetailFragment;
import com.evterio.medianumber.focus.FocusFragment;
import com.evterio.news.page.list.CommonListFragment;
import com.evterio.news.page.list.LiveListFragment;
import com.evterio.news.page.scenewebview.SceneWebViewFragment;
import com.evterio.newtimes_center.page.home.NewTimesHomeFragment;
import com.evterio.seedingmaster.page.circlehome.newhotdynamic.CircleDynamicsFragment;
import com.evterio.ugc.list.UgcListFragment;
import com.zenbefen.evterio.base.arouter.AroutePath;

import java.util.Map;

/**
 * The route table of the app's pages, one group per first path segment, in the form that
 * ARouter's annotation processor writes for {@code @Route} classes. Nothing here carries
 * {@code @Route}, and ARouter finds generated tables by scanning the APK's dex files, so the
 * groups are handed to ARouter through {@link ARouter#addRouteGroup} once it is initialised.
 */
public final class AppRoutes {

    private AppRoutes() {
    }

    public static void register() {
        ARouter router = ARouter.getInstance();
        // Each anonymous group adds only its own paths. When adding a path, keep the group string
        // equal to the other entries in the same block, or put the path in a new block.
        router.addRouteGroup(new IRouteGroup() {
            @Override
            public void loadInto(Map<String, RouteMeta> atlas) {
                fragment(atlas, AroutePath.NEWS_LIST_FRAGMENT, CommonListFragment.class, "news");
                fragment(atlas, AroutePath.LIVE_LIST_FRAGMENT, LiveListFragment.class, "news");
                fragment(atlas, AroutePath.SCENE_WEBVIEW_FRAGMENT, SceneWebViewFragment.class, "news");
            }
        });
        router.addRouteGroup(new IRouteGroup() {
            @Override
            public void loadInto(Map<String, RouteMeta> atlas) {
                fragment(atlas, AroutePath.UGC_LIST_FRAGMENT, UgcListFragment.class, "ugc");
            }
        });
        router.addRouteGroup(new IRouteGroup() {
            @Override
            public void loadInto(Map<String, RouteMeta> atlas) {
                fragment(atlas, AroutePath.FOCUS_FRAGMENT, FocusFragment.class, "medianum");
                fragment(atlas, AroutePath.PROFILE_FRAGMENT, UserMediaNumberDetailFragment.class, "medianum");
            }
        });
        router.addRouteGroup(new IRouteGroup() {
            @Override
            public void loadInto(Map<String, RouteMeta> atlas) {
                fragment(atlas, AroutePath.NEW_TIMES_HOME_FRAGMENT, NewTimesHomeFragment.class, "newtimes_center");
            }
        });
        router.addRouteGroup(new IRouteGroup() {
            @Override
            public void loadInto(Map<String, RouteMeta> atlas) {
                fragment(atlas, AroutePath.CIRCLE_DYNAMICS_FRAGMENT, CircleDynamicsFragment.class, "seedingmaster");
            }
        });
    }

    private static void fragment(Map<String, RouteMeta> atlas, String path, Class<?> page, String group) {
        // The arguments are the route type, the target class, the path and the group, then null
        // for no declared parameters, priority -1 and extra Integer.MIN_VALUE. These are the
        // defaults ARouter's processor writes for a @Route with no priority or extras. A second
        // put for the same path replaces the first.
        atlas.put(path, RouteMeta.build(RouteType.FRAGMENT, page, path, group, null, -1, Integer.MIN_VALUE));
    }
}
