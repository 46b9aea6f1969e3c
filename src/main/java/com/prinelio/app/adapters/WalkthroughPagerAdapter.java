/*
 * Supplies the four pages of a walkthrough pager. Each page inflates one layout, and ButterKnife
 * points the adapter's shared view fields at it. The image is then placed for the page position
 * and text direction, and the title, description and image come from the arrays at that position.
 * The bound fields are overwritten on every instantiateItem, so they refer only to the newest
 * page, and all layout and binding work must finish inside that call.
 */
package com.prinelio.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinelio.app.R;

import helpers.ImageLoader;
import helpers.LocaleUtils;

public class WalkthroughPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    /**
     * The three arrays are indexed by page position 0 to 3, so titles, descriptions and images
     * each need at least four entries.
     */
    private final String[] titles;
    private final String[] descriptions;
    private final int[] images;
    @BindView
    TextView tvWalkthroughTitle;
    @BindView
    ImageView imgWalkthrough;
    @BindView
    TextView tvWalkthroughDesc;
    @BindView
    ConstraintLayout layout;
    @BindDimen
    int spacingXLarge;

    public WalkthroughPagerAdapter(String[] titles, String[] descriptions, int[] images) {
        this.titles = titles;
        this.descriptions = descriptions;
        this.images = images;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.view_walkthrough, container, false);
        ButterKnife.bind(this, view);
        boolean rtl = LocaleUtils.isRtl(container.getContext());
        // The image goes at the end only on the first page in left-to-right layouts and on the
        // last page in right-to-left ones. For example, position 0 with rtl false gives true, and
        // position 3 with rtl false gives false.
        boolean imageAtEnd = (position == 3 && rtl) || (position == 0 && !rtl);
        updateImageLayout(imageAtEnd, rtl);
        bindPage(position);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    private void bindPage(int position) {
        tvWalkthroughTitle.setText(titles[position]);
        tvWalkthroughDesc.setText(descriptions[position]);
        ImageLoader.loadResource(imgWalkthrough, images[position]);
    }

    private void updateImageLayout(boolean imageAtEnd, boolean rtl) {
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) imgWalkthrough.getLayoutParams();
        // D is 1 for an end-placed image and 0.5 otherwise. The spacingXLarge margin applies only
        // when the image is not at the end, on the start side in right-to-left and on the end side
        // otherwise.
        layoutParams.D = (imageAtEnd) ? 1f : 0.5f;
        if (rtl) {
            layoutParams.setMarginStart((!imageAtEnd) ? spacingXLarge : 0);
        } else {
            layoutParams.setMarginEnd((!imageAtEnd) ? spacingXLarge : 0);
        }
        imgWalkthrough.setLayoutParams(layoutParams);
        imgWalkthrough.setScaleType(
                (imageAtEnd) ? ImageView.ScaleType.FIT_END : ImageView.ScaleType.FIT_CENTER);
    }

}
