/*
 * Base for card views that inflate a data-binding layout chosen by the subclass and expose its
 * root for a RecyclerView holder. The constructor inflates at once and then calls bindChildView,
 * so obtainLayoutResourceId and bindChildView run before the subclass's own field initializers and
 * must not rely on those fields. initData and setPosition fill the card afterwards.
 */
package com.belnolio.webApplication.fragment.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priredex.network.net.bean.spm.SpmPositionBean;

public abstract  class LiveSonTvBaseCardView<T extends ViewDataBinding>{

    protected SpmPositionBean spmPositionBean = new SpmPositionBean();

    private final Context context;
    protected ViewGroup parent;

    protected int position;
    protected Context getContext(){
        return context;
    }

    public T binding;

    public LiveSonTvBaseCardView(Context context,ViewGroup parent){
        this.context = context;
        this.parent = parent;

        // attachToParent is false, so parent only supplies layout params and the RecyclerView adds
        // the root itself.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),obtainLayoutResourceId(),parent,false);
        bindChildView(binding);
    }

    /**
     *  布局id
     * @return id
     */
    public abstract int obtainLayoutResourceId();

    protected void bindChildView(T binding){

    }

    public View getView(){
        return binding.getRoot();
    }

    public abstract void initData(int dataBean, int position);

    public void setPosition(int position){
        this.position = position;
    }

    /**
     * 递归改变View的透明度
     */
    public static void setAlphaAllView(View view, float alpha) {
        if (view == null) {
            return;
        }

        if (view.getBackground() != null) {
            // mutate stops the alpha change from reaching other views that share this drawable's
            // state; alpha 0.5 gives (int) 127.5 = 127.
            view.getBackground().mutate().setAlpha((int) (alpha * 255));
        }
        view.setAlpha(alpha);

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                setAlphaAllView(child, alpha);
            }
        }
    }
}
