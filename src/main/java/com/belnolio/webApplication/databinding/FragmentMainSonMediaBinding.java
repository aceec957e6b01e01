/*
 * Exposes the nine id-tagged views of R.layout.fragment_main_son_media, among them an edit text,
 * three RecyclerViews and a SmartRefreshLayout, as final public fields. The inflate overloads
 * build the view tree and binding together and bind wraps an existing tree; every path passes the
 * layout id to the data binding library, which builds the concrete subclass and calls the
 * protected constructor.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolio.webApplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.fragment_main_son_media: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentMainSonMediaBinding extends ViewDataBinding {
    /**
     * The ConstraintLayout with id cl_h, not the layout root.
     */
    @NonNull
    public final ConstraintLayout clH;

    @NonNull
    public final AppCompatEditText etMsg;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llMore;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final RecyclerView rvH;

    @NonNull
    public final RecyclerView rvV;

    /**
     * Typed as a plain View; only View methods are available without a cast.
     */
    @NonNull
    public final View viewClose;

    /**
     * Nine views follow the three leading arguments; three are RecyclerViews, so their order must
     * match the subclass exactly or they land in the wrong fields.
     */
    protected FragmentMainSonMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clH,
        AppCompatEditText etMsg,
        ImageView ivClose,
        LinearLayout llMore,
        SmartRefreshLayout refreshLayout,
        RecyclerView rv,
        RecyclerView rvH,
        RecyclerView rvV,
        View viewClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clH = clH;
        this.etMsg = etMsg;
        this.ivClose = ivClose;
        this.llMore = llMore;
        this.refreshLayout = refreshLayout;
        this.rv = rv;
        this.rvH = rvH;
        this.rvV = rvV;
        this.viewClose = viewClose;
    }

    @NonNull
    public static FragmentMainSonMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Adds DataBindingUtil's default component and delegates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMainSonMediaBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; with attachToRoot false it only provides layout params.
        return ViewDataBinding.<FragmentMainSonMediaBinding>inflateInternal(inflater, R.layout.fragment_main_son_media, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMainSonMediaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMainSonMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the root's layout_ attributes get no parent to apply to.
        return ViewDataBinding.<FragmentMainSonMediaBinding>inflateInternal(inflater, R.layout.fragment_main_son_media, null, false, component);
    }

    public static FragmentMainSonMediaBinding bind(@NonNull View view) {
        // Wraps a view tree of this layout that is already inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMainSonMediaBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library choosing the binding class from the layout id.
        return (FragmentMainSonMediaBinding)bind(component, view, R.layout.fragment_main_son_media);
    }
}
