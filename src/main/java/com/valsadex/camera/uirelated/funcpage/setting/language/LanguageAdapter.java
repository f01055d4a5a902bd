package com.valsadex.camera.uirelated.funcpage.setting.language;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsadex.camera.R;

import java.util.List;

/**
 * Fills each row with the language title and shows the tick only for the selected item.
 */
public class LanguageAdapter extends ArrayAdapter<LanguageItem> {
    public LanguageAdapter(Context context, List<LanguageItem> data) {
        super(context, R.layout.language_item, android.R.id.text1, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LanguageHolder holder;

        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            // attachToRoot is false because the ListView attaches the row itself. The parent is
            // passed only so its layout params apply.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.language_item, parent, false);

            holder = new LanguageHolder();
            // Lookup view for data population
            holder.title = convertView.findViewById(R.id.language_item_title);
            holder.select = convertView.findViewById(R.id.language_item_select);

            // The holder is stored on the row so a recycled row skips the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (LanguageHolder) convertView.getTag();
        }

        // Populate the data into the template view using the data object
        LanguageItem item = getItem(position);
        if (item != null) {
            holder.title.setText(item.title);
            // Both branches set visibility because a recycled row may still carry the tick from
            // another item.
            if (item.isSelect) {
                holder.select.setVisibility(View.VISIBLE);
            } else {
                holder.select.setVisibility(View.GONE);
            }
        }

        // Return the completed view to render on screen
        return convertView;
    }

    private static class LanguageHolder {
        TextView title;
        ImageView select;
    }
}
