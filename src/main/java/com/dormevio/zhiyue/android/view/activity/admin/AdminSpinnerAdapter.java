/*
 * Spinner adapter over a string array with two looks. The closed spinner uses the default item
 * view from the given resource id, grey when the spinner is not clickable and black otherwise. The
 * drop-down inflates a custom row with a check icon, a title block and an end block. The check
 * icon is shown as checked only on the spinner's current selection. With hideFirst set, position 0
 * collapses in the drop-down and the title block moves to position 1, the first visible row.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

public class AdminSpinnerAdapter extends ArrayAdapter<String> {

    LayoutInflater inflater;
    Resources resources;
    Spinner spinner;
    /**
     * When true, the item at position 0 stays in the data but is collapsed in the drop-down list.
     */
    boolean hideFirst;

    public AdminSpinnerAdapter(Context context, int textViewResourceId,
                               String[] objects, LayoutInflater inflater, Resources resources, Spinner spinner, boolean hideFirst) {
        super(context, textViewResourceId, objects);

        this.resources = resources;
        this.inflater = inflater;
        this.spinner = spinner;
        this.hideFirst = hideFirst;
    }

    /**
     * Caches the row's child views in a ViewHolder set as the view's tag; getDropDownView reads
     * that tag from every convertView, so only rows built here may be recycled into it.
     */
    private View inflateItemView() {
        View view = inflater.inflate(R.layout.admin_post_spinner_item, null);
        ViewHolder vh = new ViewHolder();
        vh.checkedIcon = (ImageView) view.findViewById(R.id.spinner_checked);
        vh.text = (TextView) view.findViewById(R.id.spinner_text);
        vh.itemLayout = (View) view.findViewById(R.id.lay_spinner_item);
        vh.titleLayout = (View) view.findViewById(R.id.lay_spinner_title);
        vh.endLayout = (View) view.findViewById(R.id.lay_spinner_end);
        view.setTag(vh);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes the layout given as textViewResourceId is a bare TextView.
        View rs = super.getView(position, convertView, parent);
        TextView tv = (TextView) rs;
        if (!spinner.isClickable())
            tv.setTextColor(resources.getColor(R.color.font_gray));
        else tv.setTextColor(resources.getColor(R.color.font_black));
        return rs;

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflateItemView();
        }
        ViewHolder vh = (ViewHolder) convertView.getTag();
        vh.text.setText(getItem(position));
        // Each branch sets visibility on its parts explicitly because a recycled row may still
        // carry the state of another position.
        if (hideFirst && position == 0)
            vh.itemLayout.setVisibility(View.GONE);
        else {
            vh.itemLayout.setVisibility(View.VISIBLE);
            if (spinner.getSelectedItemPosition() == position) {
                vh.text.setTextColor(resources
                        .getColor(R.color.admin_post_spinner_text_selected));
                vh.checkedIcon.setImageResource(R.drawable.spinner_checked);
            } else {
                vh.text.setTextColor(resources
                        .getColor(R.color.admin_post_spinner_text));
                vh.checkedIcon.setImageResource(R.drawable.spinner_unchecked);
            }
            // Both blocks are cleared first and then re-enabled; for example, with hideFirst and
            // five items, position 1 shows the title and position 4 shows the end block.
            vh.titleLayout.setVisibility(View.GONE);
            vh.endLayout.setVisibility(View.GONE);

            if ((position == 0 && !hideFirst) || (position == 1 && hideFirst))
                vh.titleLayout.setVisibility(View.VISIBLE);
            if (position == getCount() - 1)
                vh.endLayout.setVisibility(View.VISIBLE);
        }
        return convertView;

    }

    class ViewHolder {
        public ImageView checkedIcon;
        public TextView text;
        public View itemLayout;
        public View titleLayout;
        public View endLayout;
    }
}
