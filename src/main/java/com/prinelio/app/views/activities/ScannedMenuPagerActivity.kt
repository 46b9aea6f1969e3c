/*
 * Shows scanned menu page images in a ViewPager2 with a current/total page counter. start passes
 * the page strings and a starting index as extras. onCreate feeds them to PhotoPagerAdapter, jumps
 * to the starting page and keeps the counter in step through a page-change callback.
 */
package com.prinelio.app.views.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewpager2.widget.ViewPager2
import app.ui.adapters.PhotoPagerAdapter
import com.prinelio.app.R
import app.ui.binding.ScannedMenuPagerBinding
import java.util.Locale

class ScannedMenuPagerActivity : HiltScannedMenuPagerActivity<ScannedMenuPagerBinding>() {
    override val bindingInflater: (LayoutInflater) -> ScannedMenuPagerBinding = ScannedMenuPagerBinding::inflate

    companion object {
        @JvmStatic
        fun start(context: Context, pages: List<String>?, pageNumber: Int) {
            val intent = Intent(context, ScannedMenuPagerActivity::class.java)
            // The cast needs pages to be an ArrayList or null; any other List type throws
            // ClassCastException here.
            intent.putStringArrayListExtra("pages", pages as ArrayList<String>?)
            intent.putExtra("page_number", pageNumber)
            context.startActivity(intent)
        }
    }

    private var viewPagerListener: ViewPager2.OnPageChangeCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureToolbar(
            binding.toolbar,
            true,
            R.drawable.icons_navigation_24px_white_back_vd,
            ""
        )
        val pages = (intent.getStringArrayListExtra("pages") ?: emptyList()) as MutableList<String>
        val pageNumber = intent.getIntExtra("page_number", 0)
        val adapter = PhotoPagerAdapter(
            object : PhotoPagerAdapter.PhotoPagerClickListener {
                override fun onClick() {

                }
            },
            pages,
            R.layout.view_photo_header_v2,
            corners = resources.getDimension(R.dimen.corners_small).toInt()
        )

        binding.viewPager.setAdapter(adapter)
        // Passing false jumps to the starting page without a scroll animation.
        binding.viewPager.setCurrentItem(pageNumber, false)
        // The counter is 1-based, so index 0 of 3 pages shows 1/3; Locale.US keeps the digits
        // ASCII.
        binding.pagesCountText.setText(String.format(Locale.US, "%d/%d", pageNumber + 1, pages.size))

        // Any earlier callback is dropped first, so only one callback ever updates the counter.
        viewPagerListener?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        viewPagerListener = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.pagesCountText.setText(String.format(Locale.US, "%d/%d", position + 1, pages.size))
            }
        }
        viewPagerListener?.let { binding.viewPager.registerOnPageChangeCallback(it) }
        // Runs the callback once for the page now shown, so the counter matches it right after
        // setup.
        viewPagerListener?.onPageSelected(binding.viewPager.getCurrentItem())
    }
}
