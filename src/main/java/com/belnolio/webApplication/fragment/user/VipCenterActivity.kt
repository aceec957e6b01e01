/*
 * Shows the membership center screen: a user header built from the cached global user info, a
 * vertical list of rights, a horizontal list of VIP levels, and a banner of level icons kept in
 * step with that horizontal list. initView hands the activity-owned lists to both adapters.
 * createObserver then subscribes to the view model and asks for the center data. Each response
 * refills those lists in place, notifies the adapters and rebuilds the banner. A payment event
 * received over EventMassage refreshes the global user info, and that result rebinds the header
 * and fetches the center again.
 */
package com.belnolio.webApplication.fragment.user

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.priredex.network.net.bean.GlobalNetDataHolder
import com.belnolio.comon.base.BaseMvvmActivity
import com.belnolio.comon.event.EventBusBean
import com.belnolio.comon.event.EventMassage
import com.belnolio.comon.util.SizeUtil
import com.belnolio.webApplication.R
import com.belnolio.webApplication.adapter.VipCenterHAdapter
import com.belnolio.webApplication.adapter.VipCenterVAdapter
import com.belnolio.webApplication.databinding.ActivityVipCenterBinding
import com.belnolio.webApplication.fragment.live.VipCenterViewModel
import com.belnolio.webApplication.net.bean.VipCenterResponse
import com.belnolio.webApplication.ui.OnClickListener
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.listener.OnPageChangeListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Passes itself as the click and action callback to both adapters through the OnClickListener
 * interface.
 */
class VipCenterActivity : BaseMvvmActivity<VipCenterViewModel, ActivityVipCenterBinding>(), OnClickListener {

    /**
     * 权益数据
     */
    private val rightList = ArrayList<VipCenterResponse.Right>()
    /**
     * Holds the same rights as rightList but without the leading label row; only the horizontal
     * adapter reads it.
     */
    private val copyRightList = ArrayList<VipCenterResponse.Right>()

    /**
     * vip等级列表
     */
    private val vipLevelList = ArrayList<VipCenterResponse.VipLevel>()

    /**
     * Puts a map on the view under R.id.spm_business_args_tag for whatever reads that tag later.
     * The area and points come from destId: "vip_center_buy" gives toolbar/buy_open, and any id
     * not listed falls to cell/content_open.
     */
    private fun bindClickBizTag(
        view: View,
        destId: String,
        destName: String,
        extra: Map<String, Any?> = emptyMap(),
    ) {
        val (spmArea, spmPoints) = when (destId) {
            "vip_center_back" -> "nav" to "back"
            "vip_center_buy" -> "toolbar" to "buy_open"
            else -> "cell" to "content_open"
        }
        view.setTag(
            R.id.spm_business_args_tag,
            LinkedHashMap<String, Any?>().apply {
                put("destId", destId)
                put("destName", destName)
                put("spm_area", spmArea)
                put("spm_points", spmPoints)
                put("element_name", destName)
                put("element_type", "button")
                // Added last, so extra keys replace defaults of the same name, such as destName.
                putAll(extra)
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so events are only received while the
        // activity exists.
        EventMassage.register(this)
    }

    override fun onDestroy() {
        EventMassage.unregister(this)
        super.onDestroy()
    }

    /**
     * 微信支付成功后刷新用户信息；刷新完成后先更新头部再拉会员中心接口。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipWechatPaySuccess(event: EventBusBean<*>) {
        // Events with any other code are ignored.
        if (event.getCode() == 72) {
            mViewModel.refreshGlobalUserInfo()
        }
    }

    /** 用户资料：全局 [GlobalNetDataHolder.getUserInfo] 字段（头像、VIP、成长值、下一档经验等） */
    private fun bindVipCenterUserHeader() {
        // Without cached user info the header is left as it is.
        val userInfo = GlobalNetDataHolder.getInstance().getUserInfo() ?: return
        Glide.with(mDatabind.ivHead.context)
            .asBitmap()
            .error(R.drawable.ic_load)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .load(userInfo.getAvatar())
            .skipMemoryCache(false)
            .dontAnimate()
            .into(mDatabind.ivHead)
        mDatabind.tvVipUserName.text = userInfo.getNickname()
        mDatabind.tvVipLevel.text = "VIP" + userInfo.getMemberLevel()
        //根据是否VIP变化背景
        if (userInfo.getIsVip() == 1) {
            mDatabind.tvVipLevel.setBackgroundResource(R.drawable.shape_solid_faedff_eac2ff_7)
            mDatabind.tvVipLevel.setTextColor(Color.parseColor("#D77A53"))
        }else{
            val drawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE //矩形
                cornerRadius = SizeUtil.dp2px(7f).toFloat() // 圆角半径为7dp
                setColor(Color.parseColor("#FFFFFF"))
            }
            mDatabind.tvVipLevel.background = drawable
            mDatabind.tvVipLevel.setTextColor(Color.parseColor("#B5B5D2"))
        }
        // Experience 30 and next level 100 show as "成长值 30/100".
        mDatabind.tvVipGrowthValue.text =
            "成长值 " + userInfo.getExperience() + "/" + userInfo.getNextExperience()
    }

    override fun initView(savedInstanceState: Bundle?) {
        //返回按钮点击事件
        mDatabind.callBack.apply {
            bindClickBizTag(this, "vip_center_back", "会员中心返回")
            setOnClickListener {
                finish()
            }
        }

        mDatabind.rvV.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = VipCenterVAdapter(
                rightList,
                this@VipCenterActivity
            )
            setHasFixedSize(true)
            setNestedScrollingEnabled(false)
        }

        mDatabind.rvH.apply {
             layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = VipCenterHAdapter(
                vipLevelList,
                copyRightList,
                onTripAction = this@VipCenterActivity,
            )
            setHasFixedSize(true)
            setNestedScrollingEnabled(false)
        }

        // Fills the header from cached data right away; the refresh observer rebinds it when new
        // user info arrives.
        bindVipCenterUserHeader()
        //去开通会员
        bindClickBizTag(mDatabind.tvVipSpeedUp, "vip_center_buy", "会员开通")
        mDatabind.tvVipSpeedUp.setOnClickListener {
            startActivity(Intent(this, VipProductActivity::class.java))
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Only a non-null refresh result rebinds the header and then refetches the center, so the
        // header is updated before the center request goes out.
        mViewModel.refreshUserInfoLiveData.observe(this){bean->
            if (bean != null) {
                bindVipCenterUserHeader()
                mViewModel.getVipCenter()
            }
        }
        //获取vip中心
        mViewModel.getVipCenterLiveData.observe(this) { bean ->
            bean?.rightIdList?.let { data ->

                rightList.clear()
                rightList.add(
                    VipCenterResponse.Right(null,null,null,null,null,
                        "权益名称",null,null,null, null)
                )
                rightList.addAll(data)

                copyRightList.clear()
                copyRightList.addAll(data)

                // 通知VIP权益适配器数据更新
                mDatabind.rvV.adapter?.notifyDataSetChanged()
            }

            val levelList = bean?.levelList
            // Cleared and refilled in place because both adapters hold this same list instance.
            vipLevelList.clear()
            vipLevelList.addAll(levelList!!)
            // 通知VIP等级适配器数据更新
            mDatabind.rvH.adapter?.notifyDataSetChanged()

            with(mDatabind.banner) {
                // The banner gets the same level list, so banner page n matches row n in rvH.
                this.setAdapter(ImageAdapter(levelList),false) // 设置数据
                // 添加页面变化监听
                addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                    override fun onPageSelected(position: Int) {
                        Log.e("bannerPosition",""+position)

                        // When rvH has no fully visible item, or no LinearLayoutManager, the first
                        // position is taken as 0.
                        if (((mDatabind.rvH.layoutManager as? LinearLayoutManager)
                                ?.findFirstCompletelyVisibleItemPosition() ?: 0) == position
                        ) {
                            //如果当前item是第一位，直接更新数据不需要滑动
                            (mDatabind.rvH.adapter as VipCenterHAdapter).setSelectedPosition(position)
                        } else {
                            //滑动效果实现
                            mDatabind.rvH.smoothScrollBy(
                                position * (102 * mDatabind.rvH.resources.displayMetrics.density).toInt() - mDatabind.rvH.computeHorizontalScrollOffset(),
                                0
                            )
                            // 更新VIP等级适配器选中位置
                            (mDatabind.rvH.adapter as VipCenterHAdapter).setSelectedPosition(position)

                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })
                addBannerLifecycleObserver(this@VipCenterActivity)
                setBannerGalleryMZ(
                    90,
                    0.4f
                )
                // With auto loop off and the banner starting at page 0, banner pages change only
                // on user swipes and begin in line with rvH's first row.
                isAutoLoop(false)
                setCurrentItem(0)
            }

        }
        // Called after both observers are attached, so the first response is delivered to them.
        mViewModel.getVipCenter()
    }



    /**
     * Binds each level to a banner page that shows only its levelIcon.
     */
    class ImageAdapter(mDatas: List<VipCenterResponse.VipLevel>) :
        BannerAdapter<VipCenterResponse.VipLevel, ImageAdapter.BannerViewHolder>(mDatas) {

        //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
        override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_banner_image_text_vip, parent, false)
            return BannerViewHolder(view)
        }

        override fun onBindView(
            holder: BannerViewHolder?, data: VipCenterResponse.VipLevel?,
            position: Int, size: Int,
        ) {
            // A null holder skips binding. Glide falls back to ic_load if the icon fails to load.
            holder?.let {
                Glide.with(holder.imageView)
                    .load(data?.levelIcon)
                    .error(R.drawable.ic_load)
                    .into(holder.imageView)
            }
        }

        inner class BannerViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            /**
             * Looked up once when the holder is created and reused on every bind.
             */
            val imageView: ImageView = itemView.findViewById(R.id.iv_banner)
        }
    }
}
