/*
 * Supplies the pages of a ViewPager, each page being a grid of apps. instantiateItem inflates the
 * page layout, gives its GridView a new AppListAdater over that page's app list and adds the page
 * to the container. destroyItem removes that same view again.
 */
package com.welrovan.myapplication;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.welrovan.myapplication.model.PagerObject;

import java.util.List;

class ViewPagerAdapter extends PagerAdapter {
    Context context;
    List<PagerObject> pagerObjectList;
    int cellHeight;

    public ViewPagerAdapter(Context context, List<PagerObject> pagerObjectList, int cellHeight) {
        this.context = context;
        this.pagerObjectList = pagerObjectList;
        this.cellHeight = cellHeight;
    }

    @Override
    public int getCount() {
        return pagerObjectList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page view itself is the key returned by instantiateItem, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The base PagerAdapter returns POSITION_UNCHANGED, so notifyDataSetChanged keeps existing
        // pages rather than rebuilding them.
        return super.getItemPosition(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View pagerViewItem = inflater.inflate(R.layout.layout_viewpager_row, container, false);

        GridView gridView = pagerViewItem.findViewById(R.id.appGridView);
        gridView.setAdapter(new AppListAdater(context, pagerObjectList.get(position).getAppObject(), cellHeight));

        container.addView(pagerViewItem);

        return pagerViewItem;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
