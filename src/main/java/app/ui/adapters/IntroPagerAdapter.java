/*
 * Builds the pages of a walkthrough, each with a title, a description and an image taken by
 * position from three parallel arrays. The page count is fixed at four, so each array needs at
 * least four entries. A page's image is either full width or half width with a side margin. The
 * full-width image is on the first page in left-to-right layouts and on the last page when the
 * locale is Arabic, where the order is mirrored. binding refers only to the most recently inflated
 * page, and the helpers read it right after instantiateItem sets it.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.prinelio.app.R;

import app.prefs.LocaleHelper;
import app.ui.binding.WalkthroughBinding2;
import app.util2.AppExtensionsKt;

public class IntroPagerAdapter extends PagerAdapter {

    private final String[] titles, subtitles;
    private final int[] images;
    private WalkthroughBinding2 binding;

    public IntroPagerAdapter(String[] titles, String[] subtitles, int[] images) {
        this.titles = titles;
        this.subtitles = subtitles;
        this.images = images;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((View) object));
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflates a new page on each call, and from here on binding refers to that page for
        // bindPage and updateImageLayout.
        binding = WalkthroughBinding2.inflate(LayoutInflater.from(container.getContext()), container, false);

        final boolean rtl = LocaleHelper.isArabic(container.getContext());
        // Full width on page 0 when not Arabic and on page 3 when Arabic; every other page gets a
        // half-width image.
        updateImageLayout((position == 3 && rtl) || (position == 0 && !rtl), rtl);
        bindPage(position);

        // -1 is MATCH_PARENT, so the page fills the container in both directions.
        container.addView(binding.getRoot(), -1, -1);
        return binding.getRoot();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page root as its key, so comparing references is enough to
        // match a page to its view.
        return view == object;
    }

    private void bindPage(int position) {
        binding.title.setText(titles[position]);
        binding.description.setText(subtitles[position]);
        AppExtensionsKt.loadImageResource(binding.image, images[position]);
    }

    private void updateImageLayout(boolean fullWidth, boolean rtl) {
        //expand image width when showing full-width image
        ConstraintLayout.LayoutParams params = ((ConstraintLayout.LayoutParams) binding.image.getLayoutParams());
        // matchConstraintPercentWidth sets the image to 100% or 50% of its constrained width.
        params.matchConstraintPercentWidth = fullWidth ? 1.0F : 0.5F;
        // The margin goes on the start side in Arabic and on the end side otherwise, and it is 0
        // for a full-width image.
        if (rtl) {
            params.setMarginStart(fullWidth ? 0 : binding.getRoot().getResources().getDimensionPixelSize(R.dimen.spacing_3_5x));
        } else {
            params.setMarginEnd(fullWidth ? 0 : binding.getRoot().getResources().getDimensionPixelSize(R.dimen.spacing_3_5x));
        }
        binding.image.setLayoutParams(params);

        // A full-width image is aligned to its end edge, and a half-width image is centred.
        binding.image.setScaleType(fullWidth ? ImageView.ScaleType.FIT_END : ImageView.ScaleType.FIT_CENTER);
    }
}
