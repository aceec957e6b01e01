/*
 * Adapts a list of items of type T to RecyclerView rows, each inflated from one data-binding
 * layout. Items are bound through the subclass's bindItem and then bindAfterExecute. After
 * bindItem, each row root gets a click listener and a tag holding tracking arguments. Those
 * arguments are built by reading title, id and show-type values from the item by reflection or map
 * lookup. The items list is shared state that refresh and loadMore replace or extend before
 * telling the view to redraw.
 */
package com.belnolio.comon.base.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.belnolio.common.R
import com.belnolio.comon.util.ValidateUtils

/**
 * [BaseDataBindingAdapter] 是承载通用 DataBinding 列表交互的基础适配器：
 * - 统一管理点击回调、刷新/追加等常用行为
 * - 提供 `bindItem` 抽象方法，子类只需关注具体的数据绑定逻辑
 */
abstract class BaseDataBindingAdapter<T, DB : ViewDataBinding>(
    var items: ArrayList<T>?,
    private var layoutId: Int
) : RecyclerView.Adapter<BaseDataBindingAdapter<T, DB>.ViewHolder>() {

    // 点击事件回调，外部可通过 setItemClick 传入
    private var itemClickListener: ((T, Int, DB) -> Unit)? = null

    // 设置列表项点击回调
    fun setItemClick(click: (T, Int, DB) -> Unit) {
        itemClickListener = click
    }

    /**
     * [ViewHolder] 持有 DataBinding 实例，负责将数据绑定到具体布局。
     */
    inner class ViewHolder(private val binding: DB) : RecyclerView.ViewHolder(binding.root) {
        /**
         * 负责把单条数据绑定到布局，并处理基础点击事件。
         */
        fun bind(item: T, position: Int) {
            // Subclass bindings run first, and executePendingBindings then applies them at once,
            // so the view is up to date before bindAfterExecute sees it.
            bindItem(binding, item, position)
            binding.executePendingBindings()
            // The tag is rebuilt on every bind, so a recycled row never keeps the previous item's
            // tracking arguments.
            binding.root.setTag(
                R.id.spm_business_args_tag,
                buildDefaultSpmArgs(item)
            )
            // The listener captures this bind's item and position, so a rebind replaces it; the
            // click does nothing until setItemClick has been called.
            binding.root.setOnClickListener {
                itemClickListener?.invoke(item, position, binding)
            }
            bindAfterExecute(binding, item, position)
        }

        /**
         * 携带 payload 的局部变更绑定。
         * - 子类可在 [bindItem] 中基于 payload 进行差量更新。
         */
        fun bind(item: T, position: Int, payloads: MutableList<Any>) {
            // Only the payload overload of bindItem runs here; it is empty unless overridden, so a
            // partial update changes nothing by default.
            bindItem(binding, item, position, payloads)
            binding.executePendingBindings()
            binding.root.setTag(
                R.id.spm_business_args_tag,
                buildDefaultSpmArgs(item)
            )
            binding.root.setOnClickListener {
                itemClickListener?.invoke(item, position, binding)
            }
            bindAfterExecute(binding, item, position)
        }
    }

    /**
     * 初始化 DataBinding 并创建 ViewHolder。
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches the row itself.
        val binding = DataBindingUtil.inflate<DB>(inflater, layoutId, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null or empty list both count as zero rows, so the !! only runs on a non-null list.
        return if (ValidateUtils.isEmptyCollection(items)) 0 else items!!.size
    }

    /**
     * 将当前位置的数据绑定到对应的 [ViewHolder]。
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The bounds check skips binding when the list shrank after the position was handed out.
        if (!ValidateUtils.isEmptyCollection(items) && position < items!!.size) {
            holder.bind(items!![position], position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so a holder is only reused for the same position.
        return position
    }


    /**
     * 支持 payload 的部分刷新绑定。
     * - 当 payloads 为空时回退到整条重绑，以确保行为与默认链路一致。
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (!ValidateUtils.isEmptyCollection(items) && position < items!!.size) {
            // An empty payload list means a full change, so it takes the same path as the
            // two-argument bind.
            if (payloads.isEmpty()) {
                holder.bind(items!![position], position)
            } else {
                holder.bind(items!![position], position, payloads)
            }
        }
    }

    /**
     * 刷新整个列表。
     */
    fun refresh(newItems: ArrayList<T>) {
        // A null list is replaced with a new one so the copy below has a target; an empty one is
        // replaced too.
        if (ValidateUtils.isEmptyCollection(items)) {
            items = ArrayList()
        }
        items?.clear()
        items?.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * 追加数据。
     */
    fun loadMore(collection: ArrayList<T>?) {
        // A null collection is ignored; with a non-null collection the view is redrawn even if
        // items is null.
        collection?.let {
            items?.addAll(it)
            notifyDataSetChanged()
        }
    }

    /**
     * 子类实现具体的数据绑定逻辑，示例：
     * ```
     * override fun bindItem(binding: ItemExampleBinding, item: ExampleBean, position: Int) {
     *     binding.name.text = item.name
     * }
     * ```
     */
    abstract fun bindItem(binding: DB, item: T, position: Int)

    /**
     * 带 payload 的差量绑定入口，默认实现为空。
     * - 子类按需覆写，根据 payloads 实现只刷新变更字段。
     */
    open fun bindItem(binding: DB, item: T, position: Int, payloads: MutableList<Any>) {
    }

    /**
     * 预留给子类的扩展点，例如在绑定完成后执行额外操作。
     */
    open fun bindAfterExecute(binding: DB, item: T, position: Int) {

    }

    // === SPM 默认埋点上报 ===
    /**
     * 构建默认的 spm 业务参数：
     * - 常用业务字段尽量从对象的 getter、同名方法或字段中提取；
     * - 若对象本身为 Map，直接按 key 提取。
     */
    private fun buildDefaultSpmArgs(item: T): Map<String, Any> {
        val map = linkedMapOf<String, Any>()
        // 默认点位字段
        map["spm_area"] = "cell"
        map["spm_points"] = "content_open"
        map["element_name"] = "打开内容"
        map["element_type"] = "cell"
        map["element_key"] = "content_open"
        // 通用业务字段提取 Title/resourceId/contentShowType
        val title = readStringField(item, "title") ?: readStringField(item, "name") ?: readStringField(item, "bannerTitle")
        if (!title.isNullOrBlank()) {
            map["content_name"] = title
        }
        val resourceId = readStringField(item, "resourceId")
        if (!resourceId.isNullOrBlank()) {
            map["resourceId"] = resourceId
            // The same id goes under two keys, and the show type below does the same.
            map["content_id"] = resourceId
        }
        val contentShowType = readStringField(item, "contentShowType")
        if (!contentShowType.isNullOrBlank()) {
            map["contentShowType"] = contentShowType
            map["content_type"] = contentShowType
        }
        // 附带原始数据对象
        map["data"] = item as Any
        return map
    }

    /**
     * 通过反射读取对象字段或 Map 值，提取常用业务字符串：
     * - 若对象为 Map，直接取 key；
     * - 若为普通对象，依次尝试调用 getXxx()、与 key 同名的无参方法，最后直接读取字段值；
     * - 读取失败或结果为空白时返回 null。
     */
    private fun readStringField(target: Any?, key: String): String? {
        if (target == null) return null
        // Map 类型
        if (target is Map<*, *>) {
            // For maps the value may be blank; the caller's isNullOrBlank checks filter that.
            return target[key]?.toString()
        }
        val clazz = target.javaClass
        // 尝试 getXxx 与同名方法
        val getterName = "get" + key.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
        for (methodName in arrayOf(getterName, key)) {
            try {
                // Only public no-argument methods match, including inherited ones; any exception
                // in lookup or invoke moves on to the next name.
                val method = clazz.methods.firstOrNull { it.name == methodName && it.parameterCount == 0 }
                val value = method?.invoke(target)
                val s = value?.toString()
                // A blank result does not return, so the next method name and then the field are
                // tried.
                if (!s.isNullOrBlank()) return s
            } catch (_: Throwable) {}
        }
        // 尝试直接字段读取
        val fieldValue = try {
            // declaredFields covers only fields declared on the item's own class, not its
            // superclasses.
            val field = clazz.declaredFields.firstOrNull { it.name == key }
            field?.let {
                it.isAccessible = true
                it.get(target)?.toString()
            }
        } catch (_: Throwable) {
            null
        }
        // A blank field value collapses to null, like a missing one.
        return if (!fieldValue.isNullOrBlank()) fieldValue else null
    }
}
