/*
 * Renders news items as list rows with a title, a publisher, a time and an optional cover image.
 * getView inflates item_information_type_1, caches its four child views in a ViewHolder stored as
 * the row's tag, then fills them from the BN_HomeBanner at that position in dataList.
 */
package com.garrarel.lottery.activity.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.android.library_common.util_ui.BaseListAdapter;
import com.common.android.library_imageloader.ImageLoaderManager;
import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.home.banner.BN_HomeBanner;

public class InformationListAdapter extends BaseListAdapter<BN_HomeBanner> {
    private Context context;
    public InformationListAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // dataList and inflater come from BaseListAdapter; position must be a valid index into
        // dataList.
        final BN_HomeBanner homeBanner = dataList.get(position);
        InformationListAdapter.ViewHolder holder = null;
        // a new row is always inflated; convertView is not reused
        if (null == holder) {
            holder = new InformationListAdapter.ViewHolder();
            convertView = inflater.inflate(R.layout.item_information_type_1, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.publisherView = (TextView) convertView.findViewById(R.id.tv_pulisher);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.coverView= (ImageView) convertView.findViewById(R.id.iv_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Without a cover, the image is hidden and the title gets 2 lines; with one, the title may
        // use 3 lines. Both branches set visibility and max lines, so the row's look depends only
        // on this item.
        if(TextUtils.isEmpty(homeBanner.getCover())){
            holder.coverView.setVisibility(View.GONE);
            holder.titleView.setMaxLines(2);
        }else {
            holder.titleView.setMaxLines(3);
            holder.coverView.setVisibility(View.VISIBLE);
            // The cover loads through the shared ImageLoaderManager, which shows
            // image_loading_default until the image arrives.
            ImageLoaderManager.getInstance().getLoader().loadImage(context,homeBanner.getCover(),holder.coverView,R.drawable.image_loading_default);
        }
        holder.titleView.setText(homeBanner.getTitle());
        holder.timeView.setText(homeBanner.getCreate());
        holder.publisherView.setText(homeBanner.getAuthor());
        return convertView;
    }

    /**
     * Holds the four child views looked up by id, so they are found once per inflated row.
     */
    static class ViewHolder{
        TextView titleView;
        TextView publisherView;
        TextView timeView;
        ImageView coverView;
    }
}
