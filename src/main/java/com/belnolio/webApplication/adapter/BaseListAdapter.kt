/*
 * The adapter holds the passed list itself, not a copy, and getItemCount and onBindViewHolder read
 * it on every call. onBindView gets the item with its position and the list size, so a subclass
 * can tell the last row by position == size - 1.
 */
package com.belnolio.webApplication.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表适配器基类：子类建 ViewHolder（onCreateHolder），并把 dataArrays 中该位置的数据绑定上去（onBindView）
 */
abstract class BaseListAdapter<T>(val dataArrays: List<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun onBindView(holder: RecyclerView.ViewHolder, data: T, position: Int, size: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return onCreateHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindView(holder, dataArrays[position], position, dataArrays.size)
    }

    override fun getItemCount(): Int = dataArrays.size
}
