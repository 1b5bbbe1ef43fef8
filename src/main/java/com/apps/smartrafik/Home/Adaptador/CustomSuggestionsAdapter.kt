/*
 * Shows Item_UnidadesItem units as search-bar suggestions, tints each by its status, filters them
 * by name and records the chosen unit in shared preferences. onCreateViewHolder saves the parent's
 * context, which onClick needs to open the UnidadInfo file. Each bound row's click calls onClick
 * with its position. onClick appends unseen units to a brace-delimited list, rewrites the
 * current-unit keys and then always hands the item to HomeActivity.successSelect. The filter reads
 * suggestions_clone and publishes into suggestions.
 */
package com.apps.smartrafik.Home.Adaptador

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.apps.smartrafik.Home.HomeActivity
import com.apps.smartrafik.Home.Modelo.Item_UnidadesItem
import com.apps.smartrafik.R
import com.mancj.materialsearchbar.adapter.SuggestionsAdapter

import java.util.ArrayList
import java.util.Locale

class CustomSuggestionsAdapter(
    inflater: LayoutInflater?,
    @SuppressLint("StaticFieldLeak") var view: HomeActivity
) : SuggestionsAdapter<Item_UnidadesItem, CustomSuggestionsAdapter.SuggestionHolder>(inflater) {
    /**
     * Fixed height of one row, which the base adapter uses to size the suggestion list.
     */
    override fun getSingleViewHeight(): Int {
        return 80
    }

    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionHolder {
        val view: View = layoutInflater.inflate(R.layout.item_custom_suggestion, parent, false)
        // Stored for onClick, which dereferences it with !!.
        context = parent.context
        return SuggestionHolder(view)
    }

    @SuppressLint("ResourceAsColor")
    public override fun onBindSuggestionHolder(suggestion: Item_UnidadesItem, holder: SuggestionHolder, position: Int) {
        val status: String?
        val ContextColor_Off = Color.RED
        val ContextColor_On = Color.GREEN

        holder.title.text = suggestion.name

        System.out.println("adaptador sug  "+ suggestion);

        status = suggestion.status
        // Any status other than these two strings leaves the icon's current tint unchanged.
        if (status == "online"){
            holder.lockIcon.imageTintList = ColorStateList.valueOf(ContextColor_On)
        }else if (status == "offline"){
            holder.lockIcon.imageTintList = ColorStateList.valueOf(ContextColor_Off)
        }
        // The position is captured when the row is bound and then indexes the current suggestions
        // list in onClick.
        holder.itemView.setOnClickListener { onClick(position) }
    }

    fun onClick(position: Int) {
        System.out.println("Onclic position "+position)
        val item = suggestions[position]

        System.out.println("ITEM onclikc "+item)
        var banderaC = 0
        var datosAr = ""
        if (item != null) {
            val sharedPreferences = context!!.getSharedPreferences("UnidadInfo", Context.MODE_PRIVATE)
            val spedit = sharedPreferences.edit()

            val strArray = sharedPreferences.getString("ArrayItems", "")!!

            // Saved units are stored as "{id,name,positionId,category}" entries
            for (x in strArray.split("{")) {
                System.out.println("Estoy en for "+x)

                // Splitting "{3,A,7,bus}{5,B,9,car}" on "{" yields "", "3,A,7,bus}" and
                // "5,B,9,car}"; the leading empty piece is skipped, and an empty stored string
                // yields only that piece.
                if (x == ""){
                    continue
                }
                val cad = x.replace("}", "")
                val dataX = cad.split(",")
                // The first comma-separated field is the saved id; for "5,B,9,car" it is 5, which
                // is then compared with item.id.
                val idGuardado = dataX[0].toInt()
                if (idGuardado == item.id) {
                    banderaC = 1
                    break
                }
            }
            System.out.println("datos bandera "+banderaC+" datos del array "+ strArray)

            // The current-unit keys are written only for an item not yet in the list; picking a
            // saved unit again leaves idUnidad and the others as they were.
            if (banderaC == 0) {
                datosAr = strArray + "{" + item.id + "," + item.name + "," +
                        item.positionId+ "," + item.category!! + "}"

                System.out.println("datos Array Archivo "+ datosAr)


                spedit.putString("ArrayItems", "")
                spedit.apply()
                // clear() removes every key in UnidadInfo, so afterwards the file holds only the
                // five keys put below.
                spedit.clear().commit()

                spedit.putInt("idUnidad", item.id!!)
                spedit.putString("nameUnidad", item.name)
                spedit.putInt("positionId", item.positionId!!)
                spedit.putString("category", item.category!!)
                // datosAr is strArray plus one more "{id,name,positionId,category}" entry, so the
                // list grows with each new selection.
                spedit.putString("ArrayItems", datosAr)
                spedit.apply()
            }else{
                System.out.println("Else bandera "+banderaC)
            }
        }
        // Runs whether or not the item was new; suggestions[position] must still exist at this
        // index.
        view.successSelect(suggestions[position]!!)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val results = FilterResults()
                val searchC = constraint.toString()
                // An empty query restores the full list; otherwise a case-insensitive substring
                // match on name is used. This runs off the main thread, so the shown list is left
                // alone until publishResults.
                val filtradas: MutableList<Item_UnidadesItem>
                if (searchC.length == 0){
                    // Uses suggestions_clone itself rather than a copy, so after publishing both
                    // fields refer to the same list.
                    filtradas = suggestions_clone
                }else{
                    filtradas = ArrayList()
                    for (item in suggestions_clone){
                        if (item.name.lowercase(Locale.getDefault()).contains(searchC.lowercase(Locale.getDefault()))){
                            filtradas.add(item)
                        }
                    }
                }
                results.values = filtradas
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults) {
                // Replaces the shown list with the filter output, while suggestions_clone keeps
                // the full set for the next query.
                suggestions = results.values as MutableList<Item_UnidadesItem>?
                notifyDataSetChanged()
            }
        }
    }

    class SuggestionHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        protected var image: ImageView? = null
        /**
         * Both views are looked up once from item_custom_suggestion and reused whenever the holder
         * is bound again.
         */
        var title: TextView = this.itemView.findViewById(R.id.titleItem)

        var lockIcon: ImageView = this.itemView.findViewById(R.id.lockIcon)

    }

    var context: Context? = null
}
