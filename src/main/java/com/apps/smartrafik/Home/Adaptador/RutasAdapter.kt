/*
 * Binds each route in the list to one inflated row and calls onClick with that route when its row
 * is tapped.
 */
package com.apps.smartrafik.Home.Adaptador

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.apps.smartrafik.Home.Modelo.Data
import com.apps.smartrafik.databinding.ItemRutasRecyclerviewBinding

/**
 * Rows of the routes list: the route's name and its hours. Tapping a row hands its route to
 * onClick.
 */
class RutasAdapter(
    private val list: List<Data>,
    private val onClick: (Data) -> Unit
) : RecyclerView.Adapter<RutasAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemRutasRecyclerviewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemRutasRecyclerviewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val ruta = list[position]
        holder.binding.txtNombreRuta.text = ruta.nombre
        /**
         * Joins the start and end hours with a spaced bar. A null hour would print as the word
         * null through the string template.
         */
        holder.binding.txtDetalleRuta.text = "${ruta.hora_inicio} | ${ruta.hora_fin}"
        /**
         * The listener is set again on every bind, so a recycled row hands back the route it now
         * shows, not the one it showed before.
         */
        holder.itemView.setOnClickListener { onClick(ruta) }
    }

    override fun getItemCount() = list.size
}
