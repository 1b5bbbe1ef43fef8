package com.apps.smartrafik.Home.Adaptador

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.apps.smartrafik.Home.Modelo.Item_UnidadesItem
import com.apps.smartrafik.databinding.ItemSearchUnitBinding

/**
 * Rows of the fleet units list: the unit's name and a lock icon tinted green when "online" and red
 * when "offline". Tapping a row hands its unit to onClick.
 */
class UnidadesAdapter(
    private val list: List<Item_UnidadesItem>,
    private val onClick: (Item_UnidadesItem) -> Unit
) : RecyclerView.Adapter<UnidadesAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemSearchUnitBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemSearchUnitBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.binding.titleItem.text = item.name
        /**
         * Only the exact strings "online" and "offline" set a tint; any other status leaves the
         * icon's tint as it is.
         */
        if (item.status == "online") {
            holder.binding.lockIcon.imageTintList = ColorStateList.valueOf(Color.GREEN)
        } else if (item.status == "offline") {
            holder.binding.lockIcon.imageTintList = ColorStateList.valueOf(Color.RED)
        }
        /**
         * Reset on every bind so a recycled row hands over the unit it now shows.
         */
        holder.itemView.setOnClickListener { onClick(item) }
    }

    override fun getItemCount() = list.size
}
