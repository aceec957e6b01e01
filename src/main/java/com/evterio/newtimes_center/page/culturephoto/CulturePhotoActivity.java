/*
 * Shows the "culture" UGC list under a toolbar, with a right button that opens the post-creation
 * screen for logged-in users. The list fragment is found by its ARouter path and added into
 * R.id.container. JZVideoPlayer keeps its orientations in static fields, so the screen sets them
 * on resume and resets them on pause, and a back press first lets a fullscreen video close.
 */
package com.evterio.newtimes_center.page.culturephoto;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evterio.newtimes_center.R;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.business.WordKeyTypeManger;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.ui.BaseActivity;

public class CulturePhotoActivity extends BaseActivity {
   /**
    * Starts the screen with no extras; the page type is fixed inside onCreate.
    */
   public static void launch(Context context) {
       Intent intent = new Intent(context, CulturePhotoActivity.class);
       context.startActivity(intent);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_new_times_layout);
       this.setImmersiveStatusBar(false, MainColorUtils.getMainColor(this));
       // Only on a fresh start: after recreation the fragment manager restores the fragment, and
       // adding it again would stack a second list.
       if (savedInstanceState == null) {
           Postcard card = ARouter.getInstance().build("/ugc/list/UgcListFragment").withString("PAGE_TYPE", "culture");
           Fragment fragment = (Fragment) card.navigation();
           // ARouter hands its extras only to the support library's fragments; this one is androidx's.
           fragment.setArguments(card.getExtras());
           // commitAllowingStateLoss lets the add go through even if state has already been saved.
           getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitAllowingStateLoss();
       }
       // initView runs on every create, because recreated views need their title and listeners
       // again.
       initView();
   }

   private void initView() {
       Toolbar toolbar = this.findViewById(R.id.toolbar);
       TextView title = findViewById(R.id.title);
       title.setText("文明随拍");
       toolbar.setNavigationOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // Routed through onBackPressed so a fullscreen video is closed before the screen is
               // left.
               onBackPressed();
           }
       });
       toolbar.setBackgroundColor(MainColorUtils.getMainColor(this));
       ImageView rightButton = findViewById(R.id.rightButton);
       rightButton.setImageResource(R.mipmap.culture_photo);
       rightButton.setVisibility(View.VISIBLE);
       rightButton.setOnClickListener(new View.OnClickListener() {
           public void onClick(View v) {
               // Logged-out users are sent to login; nothing here opens the create screen after
               // they log in.
               if (IService.getService(IUserData.class).isLogined()) {
                   Bundle bundle = new Bundle();
                   // The create screen gets the same PAGE_TYPE as the list.
                   bundle.putString("PAGE_TYPE", "culture");
                   bundle.putString("WORD_TYPE", WordKeyTypeManger.PAGE_SOUCEID);
                   Router.launchUgcCreateActivity(CulturePhotoActivity.this, bundle);
               } else {
                   Router.launchLoginActivity(v.getContext());
               }
           }
       });
   }

   @Override
   protected void onResume() {
       super.onResume();
       // Fixed landscape for fullscreen while this screen is in front; these statics are shared by
       // every player.
       JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
       JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
   }

   @Override
   public void onBackPressed() {
       // backPress returns true when it used the press, such as to leave fullscreen, and the
       // activity then stays open.
       if (JZVideoPlayer.backPress()) {
           return;
       }
       super.onBackPressed();
   }

   @Override
   protected void onPause() {
       super.onPause();
       // Stops all playback when leaving, then sets fullscreen back to sensor landscape for other
       // screens.
       JZVideoPlayer.releaseAllVideos();
       JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
       JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
   }
}
