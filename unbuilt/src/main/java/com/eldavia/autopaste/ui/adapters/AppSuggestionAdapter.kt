/*
 * Shows a list of app suggestions in a RecyclerView. The adapter keeps the current list and
 * creates one binding-backed ViewHolder per visible row, giving every holder the same onItemClick
 * callback. Each holder passes itself to its two click listeners in init. bind then stores the
 * item, its position and the list size on the holder, so a tap reports whatever was bound most
 * recently.
 */
package com.eldavia.autopaste.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.button.MaterialButton
import com.eldavia.autopaste.R
import com.eldavia.autopaste.databinding.RecyclerItemAppSuggestionBinding
import com.eldavia.autopaste.extensions.appInstalledOrNot
import com.eldavia.autopaste.extensions.toPx
import com.eldavia.autopaste.models.ads.AppSuggestion
import listeners.SuggestionItemClickListener
import listeners.SuggestionOpenClickListener

class AppSuggestionAdapter(
  values: List<AppSuggestion>,
  val onItemClick: (AppSuggestion, Int, Int?) -> Unit
) : RecyclerView.Adapter<AppSuggestionAdapter.ViewHolder>() {

  var suggestions: List<AppSuggestion> = values

  fun refreshData(newValues: List<AppSuggestion>) {
    suggestions = newValues
    // The whole list is replaced, so every row is marked changed and rebound, with no per-item
    // animations.
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return ViewHolder(
      RecyclerItemAppSuggestionBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
      ), onItemClick
    )
  }

  override fun getItemCount(): Int = suggestions.size

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val item = suggestions[position]
    // The count passed on is the size of the full list, not a per-row value; for example, 5
    // suggestions give every row a count of 5.
    holder.bind(item, position, suggestions.size)
  }

  class ViewHolder(
    binding: RecyclerItemAppSuggestionBinding,
    onItemClick: (AppSuggestion, Int, Int?) -> Unit
  ) : RecyclerView.ViewHolder(binding.root) {

    companion object {
      const val DEFAULT_INDEX = 0
    }

    // Read by the click listeners to report the bound item
    var selectedSuggestion: AppSuggestion? = null
    /**
     * Stays null until the first bind, then holds the last bound position even after the holder is
     * recycled.
     */
    var itemIndex: Int? = null
    var itemCount: Int? = null
    val logoView: AppCompatImageView = binding.appLogo
    val titleView: AppCompatTextView = binding.appName
    val subtitleView: AppCompatTextView = binding.appDescription
    val openButton: MaterialButton = binding.getOpenButton

    init {
      // The listeners are attached once for the holder's lifetime; rebinding only changes the
      // fields they read.
      binding.root.setOnClickListener(SuggestionItemClickListener(this, onItemClick))
      binding.getOpenButton.setOnClickListener(SuggestionOpenClickListener(this, onItemClick))
    }

    fun bind(appSuggestion: AppSuggestion, index: Int, count: Int) {
      selectedSuggestion = appSuggestion
      itemIndex = index
      itemCount = count
      // Glide loads the icon asynchronously and rounds its corners by 16 converted with toPx.
      // DiskCacheStrategy.ALL caches both the source and the transformed bitmap.
      Glide.with(logoView.context)
          .asBitmap()
          .load(appSuggestion.icon)
          .transform(RoundedCorners(16.toPx(logoView.context)))
          .transition(BitmapTransitionOptions.withCrossFade())
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .into(logoView)
      titleView.text = appSuggestion.title
      subtitleView.text = appSuggestion.subtitle
      // When packageName is null, the button label is not set here and keeps its current text.
      appSuggestion.packageName?.let { packageName ->
        openButton.text = when {
          // An installed package gets the open string; any other package gets the get string.
          logoView.context.appInstalledOrNot(packageName) -> logoView.context.getString(R.string.fragment_app_suggestions_open)
          else -> logoView.context.getString(R.string.fragment_app_suggestions_get)
        }
      }
    }

    /**
     * Adds the current title and subtitle text to the default holder description.
     */
    override fun toString() = "${super.toString()} '${titleView.text}' - '${subtitleView.text}'"

  }

}
