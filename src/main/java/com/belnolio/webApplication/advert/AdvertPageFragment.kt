/*
 * Renders one advert slide from an AdvertMediaItem that newInstance passes as Gson JSON in the
 * fragment arguments. After inflation, onViewCreated decodes the item and wires a click that
 * forwards the action URL to the activity when it implements AdvertPageHost. It then makes one of
 * the image, the video or the placeholder visible, chosen by media type. For video, the prepared
 * listener resizes the view to fit its container before starting playback, and onPause pauses it.
 */
package com.belnolio.webApplication.advert

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.belnolio.webApplication.R
import com.belnolio.webApplication.net.bean.AdvertMediaItem

/**
 * Single Page Fragment — Renders an individual advertising slide
 */
class AdvertPageFragment : Fragment() {

    private lateinit var mediaItem: AdvertMediaItem
    private val gson = Gson()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_advert_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments or undecodable JSON return early, leaving the inflated layout with no
        // click listener and no media made visible.
        val itemJson = arguments?.getString(ARG_ITEM) ?: return
        mediaItem = runCatching { gson.fromJson(itemJson, AdvertMediaItem::class.java) }.getOrNull() ?: return

        view.setOnClickListener {
            // Items of type none ignore taps whatever their actionUrl holds.
            if ("none".equals(mediaItem.mediaType, ignoreCase = true)) return@setOnClickListener
            val url = mediaItem.actionUrl
            if (!url.isNullOrBlank()) {
                (activity as? AdvertPageHost)?.onAdvertItemClicked(url)
            }
        }

        val imageView = view.findViewById<ImageView>(R.id.advert_image)
        val videoView = view.findViewById<VideoView>(R.id.advert_video)
        val placeholderText = view.findViewById<TextView>(R.id.advert_placeholder)

        // Any type other than none or video, including an unknown value, is treated as an image.
        when (mediaItem.mediaType.lowercase()) {
            "none" -> {
                // No media: Show placeholder only
                placeholderText.visibility = View.VISIBLE
            }
            "video" -> {
                val localName = mediaItem.localVideoName
                val videoUri: Uri? = when {
                    !localName.isNullOrBlank() -> {
                        // Raw resources are looked up by name without its extension, so intro.mp4
                        // resolves to raw/intro; getIdentifier returns 0 when no such resource
                        // exists.
                        val rawId = resources.getIdentifier(
                            localName.substringBeforeLast("."),
                            "raw",
                            requireContext().packageName
                        )
                        if (rawId != 0) {
                            // An android.resource URI lets VideoView play the bundled raw file.
                            Uri.parse("android.resource://${requireContext().packageName}/$rawId")
                        } else {
                            // Fallback: to online URL if resource ID lookup fails
                            mediaItem.videoUrl?.let { Uri.parse(it) }
                        }
                    }
                    else -> mediaItem.videoUrl?.let { Uri.parse(it) }
                }

                if (videoUri != null) {
                    videoView.visibility = View.VISIBLE
                    videoView.setVideoURI(videoUri)
                    // The layout is adjusted here because the video size is only known once the
                    // player is prepared.
                    videoView.setOnPreparedListener { mp ->
                        applyVideoNoCropLayout(videoView, mp.videoWidth, mp.videoHeight)
                        mp.start()
                    }
                } else {
                    placeholderText.visibility = View.VISIBLE
                }
            }
            else -> {
                // image
                val localName = mediaItem.localImageName
                // Unlike the video case, the drawable name is used as given, with no extension
                // stripped.
                val imageResId: Int = if (!localName.isNullOrBlank()) {
                    resources.getIdentifier(
                        localName,
                        "drawable",
                        requireContext().packageName
                    )
                } else {
                    0
                }

                when {
                    // A bundled drawable takes priority over imageUrl.
                    imageResId != 0 -> {
                        imageView.visibility = View.VISIBLE
                        imageView.setImageResource(imageResId)
                    }
                    !mediaItem.imageUrl.isNullOrBlank() -> {
                        imageView.visibility = View.VISIBLE
                        Glide.with(this)
                            .load(mediaItem.imageUrl)
                            .centerCrop()
                            .into(imageView)
                    }
                    else -> {
                        placeholderText.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Proportional zoom letterboxing — scales the video to fit inside its parent and keeps it centered
     */
    private fun applyVideoNoCropLayout(videoView: VideoView, videoW: Int, videoH: Int) {
        if (videoW <= 0 || videoH <= 0) return
        // Posted so the container has been measured; a zero container size still aborts.
        videoView.post {
            val container = videoView.parent as? View ?: return@post
            val containerW = container.width
            val containerH = container.height
            if (containerW <= 0 || containerH <= 0) return@post

            // The smaller ratio keeps the whole frame visible: a 1920x1080 video in a 1080x1920
            // container gives min(0.5625, 1.78) = 0.5625, so the view becomes 1080x607, centered.
            val scale = minOf(containerW.toFloat() / videoW, containerH.toFloat() / videoH)
            val targetW = (videoW * scale).toInt().coerceAtLeast(1)
            val targetH = (videoH * scale).toInt().coerceAtLeast(1)

            // Existing FrameLayout params are reused so their other settings survive; new params
            // are created only when the view holds another type.
            val lp = videoView.layoutParams as? FrameLayout.LayoutParams
                ?: FrameLayout.LayoutParams(targetW, targetH)
            lp.width = targetW
            lp.height = targetH
            lp.gravity = Gravity.CENTER
            videoView.layoutParams = lp
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback is paused here but not resumed or released by this fragment.
        view?.findViewById<VideoView>(R.id.advert_video)?.pause()
    }

    companion object {
        private const val ARG_ITEM = "advert_item_json"

        fun newInstance(item: AdvertMediaItem): AdvertPageFragment {
            val fragment = AdvertPageFragment()
            val args = Bundle()
            // The item travels as JSON in the arguments, so it comes back with the fragment when
            // it is recreated.
            args.putString(ARG_ITEM, Gson().toJson(item))
            fragment.arguments = args
            return fragment
        }
    }
}
