/*
 * Shows one pager page. newInstance puts the image string in the fragment arguments, onViewCreated
 * reads it back and has Glide load it into a PhotoView, and resetView lets the host activity zoom
 * the page back out.
 */
package com.lib.core.ui.deliveries.camera

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.lib.core.ResourceIds

class PreviewItemFragmentNew: Fragment() {
    private var argsData:String? = null

    companion object{
        private const val ARGS_ITEM = "args_item"
        private var localPath: String?=null
        fun newInstance(item: String?): PreviewItemFragmentNew {
            localPath = item
            val fragment = PreviewItemFragmentNew()
            val args = Bundle()
            args.putString("args_item", item)
            fragment.setArguments(args)
            return fragment
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(ResourceIds.layout.fragment_preview_item_local, container,false)
    }

    private var image: PhotoView?=null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading from arguments rather than a companion field gives each instance its own image,
        // even after the fragment is recreated.
        argsData = arguments?.getString("args_item")
        image = view.findViewById(ResourceIds.id.image_view)
        Log.i("devlog", "thumbnail argsData:$argsData" )
        // If the layout has no image view, loading is skipped.
        if (image != null){
            Glide.with(this)
                .load(argsData)
                .into(image!!)
        }

    }

    /**
     * Animates back to the PhotoView's minimum scale, with the pivot at half its right and bottom
     * edges. It does nothing before the view exists.
     */
    fun resetView() {
        image?.let {
            val scale = it.minimumScale
            it.setScale(scale, (it.right / 2).toFloat(), (it.bottom / 2).toFloat(), true)
        }
    }
}
