/*
 * Shows a swipeable series of help pages, each an image with a caption, with a circle indicator
 * that tracks the current page. The inner adapter creates one page per entry of icons and takes
 * the page's caption from the string array at the same index.
 */
package com.jalvadex.lib.screens;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvadex.lib.R;
import com.jalvadex.lib.base.BaseActivity;
import com.jalvadex.lib.views.viewpagerindicator.CirclePageIndicator;

public class AudiogramHelpActivity extends BaseActivity {

    /**
     * Its length sets the page count, so Help_chart_array must have at least as many entries, or
     * titles[position] fails in instantiateItem.
     */
    private int[] icons = {R.drawable.icon_chart1, R.drawable.icon_chart2, R.drawable.icon_chart3,
            R.drawable.icon_chart4, R.drawable.icon_chart5};

    private String[] titles;

    @Override
    protected int getLayoutId() {
        return R.layout.help_audiogram;
    }

    @Override
    protected void initViews() {

        titleBar.setTitleRes(R.string.read_an_audiogram);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new AudiogramPagerAdapter());
        viewPager.setCurrentItem(0);
        CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        mIndicator.setViewPager(viewPager);

        // Loaded after the adapter is attached, and read only in instantiateItem, so it must be
        // set before the pager builds its first page.
        titles = getResources().getStringArray(R.array.Help_chart_array);
    }

    private class AudiogramPagerAdapter extends PagerAdapter {

        /**
         * Uses the activity's context field, which must already be set when initViews constructs
         * the adapter.
         */
        private LayoutInflater inflater = LayoutInflater.from(AudiogramHelpActivity.this.context);

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object passed in is the view that instantiateItem returned, so it can be removed
            // directly.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return icons.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.audiogram_item, container, false);
            assert view != null;
            ImageView imageView = (ImageView) view.findViewById(R.id.item_image);
            TextView title = (TextView) view.findViewById(R.id.item_content);

            imageView.setImageResource(icons[position]);
            title.setText(titles[position]);

            // The page view is added to the container and also returned as the key object, which
            // is why isViewFromObject can compare the two with equals.
            container.addView(view, 0);

            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable parcelable, ClassLoader classLoader) {

        }

        @Override
        public Parcelable saveState() {
            // Returning null keeps no adapter state across a save and restore, matching the empty
            // restoreState.
            return null;
        }
    }

}
