/*
 * Lets the user choose a banner design from a list of two color drawables, any stored custom image
 * and an add-image tile. The choice is saved to preferences under GE_BANNER_METADATA and sent
 * through the event broker. onViewCreated fills the adapter, restores the saved selection and
 * handles clicks. Tapping the add tile starts the image picker, whose result returns through
 * onActivityResult. The fixed positions used throughout (0 accent, 1 primary, 2 custom, add tile
 * last) depend on the order in which items are appended.
 */
package com.evsario.change_design

import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import app.prefs.Preferences
import app.ui.adapter.DefaultModelAdapter
import com.github.dhaval2404.imagepicker.ImagePicker
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.select.getSelectExtension
import com.evsario.data.model.DesignImageMetadata
import com.evsario.ui_kit.SpacingDecoration
import items.AddImageItem
import items.CustomImageItem
import items.DrawableDesignItem
import java.io.File
import javax.inject.Inject

class DesignFragment : BaseDesignFragment(DesignLayoutIds.designLayoutFirstId) {

  @Inject lateinit var prefs: Preferences
  @Inject lateinit var eventBroker: EventBroker

  private val itemAdapterLazy: Lazy<DefaultModelAdapter<GenericItem>> = lazy { DefaultModelAdapter<GenericItem>() }
  /**
   * The directory is created under the app's files dir on first access, so later listFiles calls
   * find an existing folder.
   */
  private val designDirLazy: Lazy<File> = lazy {
    File(context?.filesDir, "design").also {
      if (!it.exists()) {
        it.mkdir()
      }
    }
  }

  private val itemAdapter: DefaultModelAdapter<GenericItem>
    get() = itemAdapterLazy.value

  private val designDir: File
    get() = designDirLazy.value

  /**
   * Display width in pixels divided by the banner dimension gives the crop's horizontal ratio
   * against a height of 1. For example, a 1080 px screen and a 360 px dimension yield a 3:1 crop.
   */
  private val widthRatio: Float
    get() = ContextCompat.getDisplayOrDefault(requireContext()).let {
      val point = Point()
      it.getSize(point)
      point.x / resources.getDimension(DesignImageIds.designImageId)
    }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // 115 is the request code the image picker is started with
    if (requestCode == 115
        && resultCode == Activity.RESULT_OK && data != null) {

      data.data?.let { uri ->

        val deleted = designDir.listFiles()
            ?.filter { it.delete() }
            ?.count() ?: 0

        // The timestamp keeps the new copy's path different from the one just deleted.
        val file = File(designDir, "custom_file_${System.currentTimeMillis()}")
            .also { it.createNewFile() }

        requireContext().contentResolver.openInputStream(uri)?.use { inputStream ->
          file.outputStream().use { output -> inputStream.copyTo(output) }
        }

        if (deleted == 0) {
          // Inserting at count minus one puts the image just before the add tile. For example,
          // with a count of 3, it goes to position 2.
          itemAdapter.insertModels(itemAdapter.adapterItemCount - 1, CustomImageItem(file))
        } else {
          // A chosen custom image was the copy just deleted, so the new copy becomes the banner.
          val chosen = (prefs.getSerializable("GE_BANNER_METADATA") as DesignImageMetadata?)?.isResource == false
          // The slot just before the add tile holds the old custom item, which is replaced in
          // place.
          itemAdapter.set(itemAdapter.adapterItemCount - 2, CustomImageItem(file).also { it.isSelected = chosen })
          if (chosen) {
            val metadata = DesignImageMetadata(file)
            prefs.putSerializable("GE_BANNER_METADATA", metadata)
            eventBroker.send(NavigationEvent.BannerImage(metadata))
          }
        }
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    view.findViewById<RecyclerView>(DesignViewIds.designViewFirstId).also {
      it.addItemDecoration(SpacingDecoration(20, 0, 10))

      val fastAdapter = FastAdapter.with(itemAdapter)
      it.adapter = fastAdapter

      // Items are appended only when the adapter is empty, which avoids duplicates when the view
      // is recreated while the adapter survives.
      if (itemAdapter.adapterItemCount == 0) {
        itemAdapter.appendModels(DrawableDesignItem(DesignColorIds.designColorAccentId))
        itemAdapter.appendModels(DrawableDesignItem(DesignColorIds.designColorPrimaryId))
        itemAdapter.appendModels(
            designDir.listFiles()?.map { CustomImageItem(it) } ?: emptyList())
        itemAdapter.appendModels(AddImageItem())
      }

      fastAdapter.getSelectExtension().isSelectable = true

      val metadata = DesignImageMetadata.loadFromPrefs(
          prefs, requireContext(), DesignColorIds.designColorAccentId)

      // With no saved metadata, the accent item is selected. Saved custom metadata maps to
      // position 2, the only place a custom item can sit.
      if (metadata == null) {
        fastAdapter.getSelectExtension().select(0)
      } else if (metadata.isResource) {
        when (metadata.drawableRes) {
          DesignColorIds.designColorPrimaryId -> fastAdapter.getSelectExtension().select(1)
          DesignColorIds.designColorAccentId -> fastAdapter.getSelectExtension().select(0)
        }
      } else {
        fastAdapter.getSelectExtension().select(2)
      }

      fastAdapter.onClickListener = { _, _, item, position ->

        if (item !is AddImageItem) {
          // Clearing every selection first keeps only one item selected at a time.
          fastAdapter.getSelectExtension().deselect()

          fastAdapter.getSelectExtension().select(position)

          when (item) {
            is CustomImageItem -> {
              val metadata = DesignImageMetadata(item.file)
              prefs.putSerializable("GE_BANNER_METADATA", metadata)
              eventBroker.send(NavigationEvent.BannerImage(metadata))
            }
            is DrawableDesignItem -> {
              val metadata = DesignImageMetadata(item.drawableRes)
              prefs.putSerializable("GE_BANNER_METADATA", metadata)
              eventBroker.send(NavigationEvent.BannerImage(metadata))
            }
          }
        } else {
          // Request code 115 must match the check in onActivityResult, or the picked image is
          // ignored.
          ImagePicker.with(this)
              .crop(widthRatio, 1f)
              .compress(2048)
              .start(115)
        }

        true
      }
    }
  }

  companion object
}
