/*
 * Hosts a CollectionFragment in R.id.content and passes it the title and type extras that launch
 * put into the Intent, so the fragment receives them as arguments.
 */
package com.evterio.usercenter.collection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evterio.usercenter.R;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.ui.BaseActivity;

public class CollectionActivity extends BaseActivity {


    /**
     * Callers should start the screen through this method so the "title" and "type" extra keys
     * match the ones onCreate reads back.
     */
    public static void launch(Context context,String title,String type){
        Intent intent = new Intent(context,CollectionActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feuc_activity_collection_layout);
        setImmersiveStatusBar(false, MainColorUtils.getMainColor(this));
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy.
        if(savedInstanceState == null){
            getSupportFragmentManager().beginTransaction().add(R.id.content,CollectionFragment.newInstance(getIntent().getStringExtra("title"),getIntent().getStringExtra("type"))).commit();
        }
    }



}
