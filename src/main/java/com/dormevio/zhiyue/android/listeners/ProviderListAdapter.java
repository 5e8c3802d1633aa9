/*
 * Adapter for provider rows that caches each row's child views in a ProviderViewHolder and sizes
 * the row's three image frames to equal squares. The constructor computes itemWidth once from
 * screen width and density. createViewHolder applies it to every new holder, so all rows from this
 * adapter share one image size, which getItemWidth exposes.
 */
package com.dormevio.zhiyue.android.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.ViewHolderAdapter;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

public class ProviderListAdapter<ProviderMeta> extends
        BaseListAdapter<ProviderMeta> {
	
        /**
         * Screen density from the activity's display metrics, set once in the constructor.
         */
        float density;
		/**
		 * Horizontal dp not given to images: left margin, gap total and right margin, which sum to
		 * 106 dp before scaling by density.
		 */
		private int left = 71;
		private int gapWidth = 20;
		private int right = 15;
		/**
		 * Image side in pixels; zero until the constructor sets it.
		 */
		private int itemWidth = 0;
		
	public ProviderListAdapter(Activity activity, int itemLayout,
			LoadMoreListView listView, View footerView,
			ViewHolderAdapter.AdapterConfig config, ListAdapterCallback callback) {
		super(activity, itemLayout, listView, footerView, config, callback);
		  // On a 1080-pixel-wide screen at density 3, the reserved space is 106 × 3 = 318 px,
		  // leaving 762 px. itemWidth is then 254, and the int cast drops any fraction.
		  density = activity.getResources().getDisplayMetrics().density;
		  // width of each of the three images in a row
		  itemWidth = (int) ((activity.getResources().getDisplayMetrics().widthPixels-(left+gapWidth+right)*density)/3f);
	}
	
	  /**
	   * Returns the cached pixel size so other code can match the frames without repeating the
	   * screen calculation.
	   */
	  public int getItemWidth() {
			return itemWidth;
		}
	
	@Override
	public ViewHolderAdapter.ViewHolder createViewHolder(View convertView) {
		ProviderViewHolder holder = new ProviderViewHolder();
		holder.avatar = ((RoundImageView) convertView.findViewById(R.id.riv_isa));	
		holder.subtitle = ((TextView) convertView.findViewById(R.id.tv_isa_sub));
		holder.verifiedIcon = ((ImageView) convertView.findViewById(R.id.iv_isa_v));
		holder.age = ((TextView) convertView.findViewById(R.id.tv_isa_age));
		holder.attention = ((TextView) convertView.findViewById(R.id.tv_isa_attention));
		holder.number = ((TextView) convertView.findViewById(R.id.tv_isa_number));
		holder.name = ((TextView) convertView.findViewById(R.id.tv_isa_name));
		holder.serviceObject = ((TextView) convertView.findViewById(R.id.tv_isa_service_obj));
		holder.service1 = ((TextView) convertView.findViewById(R.id.tv_isa_service1));
		holder.service2 = ((TextView) convertView.findViewById(R.id.tv_isa_service2));
		holder.service3 = ((TextView) convertView.findViewById(R.id.tv_isa_service3));
		holder.distance = ((TextView) convertView.findViewById(R.id.tv_isa_distance));
		holder.desc = ((TextView) convertView.findViewById(R.id.tv_isa_desc));
		holder.image1 = ((RoundImageView) convertView.findViewById(R.id.iv_isa_image1));
		holder.image2 = ((RoundImageView) convertView.findViewById(R.id.iv_isa_image2));
		holder.image3 = ((RoundImageView) convertView.findViewById(R.id.iv_isa_image3));
		holder.money1 = ((TextView) convertView.findViewById(R.id.tv_isa_money1));
		holder.money2 = ((TextView) convertView.findViewById(R.id.tv_isa_money2));
		holder.money3 = ((TextView) convertView.findViewById(R.id.tv_isa_money3));
		holder.imageFrame1 = ((FrameLayout) convertView.findViewById(R.id.fl_isa_image1));
		holder.imageFrame2 = ((FrameLayout) convertView.findViewById(R.id.fl_isa_image2));
		holder.imageFrame3 = ((FrameLayout) convertView.findViewById(R.id.fl_isa_image3));
		holder.imageContainer = ((LinearLayout) convertView.findViewById(R.id.ll_isa_image_container));
		//set image size
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth,itemWidth,1);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(itemWidth,itemWidth,1);
		LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(itemWidth,itemWidth,1);
		// Each frame gets its own square params object, so a later change to one frame's params
		// leaves the others alone. Weight 1 lets a LinearLayout parent share leftover width
		// equally among the three. The frames must exist in the layout, or setLayoutParams throws
		// NullPointerException.
		holder.imageFrame1.setLayoutParams(params);
		holder.imageFrame2.setLayoutParams(params2);
		holder.imageFrame3.setLayoutParams(params3);
		// These lookups come after the frames are sized; none of them depends on that sizing.
		holder.orderNumber = ((TextView) convertView.findViewById(R.id.tv_isa_order_number));
		holder.ratingBar = ((RatingBar) convertView.findViewById(R.id.rb_isa_number));
		holder.telephone = ((TextView) convertView.findViewById(R.id.tv_isa_telephone));
		holder.badge = ((TextView) convertView.findViewById(R.id.tv_isa_guan));
		holder.callLayout = convertView.findViewById(R.id.ll_isa_call);
		return holder;
	}

	
        /**
         * Holds every view of a provider row, filled once in createViewHolder. callLayout stays a
         * plain View because only View-level properties are needed without a cast.
         */
        public class ProviderViewHolder extends ViewHolderAdapter.ViewHolder{
        public RoundImageView avatar;
        public TextView subtitle;
        public TextView badge;
        public ImageView verifiedIcon;
        public TextView age;
        public TextView attention;

        public TextView number;
        public TextView name;
        public TextView serviceObject;
        public TextView service1;
        public TextView service2;
        public TextView service3;
        public TextView distance;
        public TextView desc;

        public RoundImageView image1;
        public RoundImageView image2;
        public RoundImageView image3;
        public TextView money1;
        public TextView money2;
        public TextView money3;
        public FrameLayout imageFrame1;
        public FrameLayout imageFrame2;
        public FrameLayout imageFrame3;
        public LinearLayout imageContainer;

        public RatingBar ratingBar;
        public TextView orderNumber;
        public TextView telephone;
        public View callLayout;
    }

}
