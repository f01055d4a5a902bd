/*
 * ListView adapter that shows resolutions as "widthxheight" rows and puts a check icon on the row
 * equal to the chosen resolution. getView recycles row views through a ViewHolder stored as the
 * view's tag. The list and the chosen value are set once in the constructor, and a separate
 * boolean flag is kept only for callers through its getter and setter.
 */
package com.valsadex.camera.uirelated.funcpage.camerashow.resolution;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsadex.camera.R;
import com.rensabex.OTGCameraHandle.OtgResolution;

import java.util.List;

public class ResolutionChooseAdapter extends BaseAdapter {
    private Context mContext;
    private boolean mIsChange = true;
    private OtgResolution selectResolution;
    private List<OtgResolution> resolutionArray;

    public ResolutionChooseAdapter(Context context, OtgResolution select_resolution, List<OtgResolution> array) {
        mContext = context;
        selectResolution = select_resolution;
        resolutionArray = array;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both count as zero rows, so getView is not called for
        // either.
        if (resolutionArray != null && !resolutionArray.isEmpty()) {
            return resolutionArray.size();
        } else {
            return 0;
        }
    }

    class ViewHolder {
        TextView contentTv;
        ImageView checkBox;

    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        View view;
        // A new row is inflated only when there is no recycled view. Its two child views are
        // cached in the tag, so later rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.subtitle_audio_dialog_item, null);
            holder.contentTv = view.findViewById(R.id.tv_SADialog_item_content);
            holder.checkBox = view.findViewById(R.id.iv_SADialog_item);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        OtgResolution resolution = resolutionArray.get(position);

        // For example, 1920 and 1080 show as "1920x1080".
        holder.contentTv.setText(resolution.wWidth + "x" + resolution.wHeight);

        // A row counts as selected only if width, height and type all match. A 1280x720 entry of
        // another type stays unchecked.
        if (resolution.wWidth == selectResolution.wWidth &&
                resolution.wHeight == selectResolution.wHeight &&
                resolution.type == selectResolution.type) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setImageResource(R.mipmap.ic_item_select);
        } else {
            // This reset is needed because recycled rows may still show the check from an earlier
            // position. INVISIBLE keeps the icon's space, so the layout does not shift.
            holder.checkBox.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    @Override
    public Object getItem(int position) {
        // Returns the OtgResolution itself, so callers can cast the result directly.
        return resolutionArray.get(position);
    }

    public boolean ismIsChange() {
        return mIsChange;
    }

    public void setmIsChange(boolean misChange) {
        mIsChange = misChange;
    }
}
