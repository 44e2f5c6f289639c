/*
 * Fills a ListView with a numbered sequence of SweepDetailParameterModel records, one row per
 * record. Each row shows its sequence number, the name, a formatted time, the position text and a
 * status label chosen from the state code. A row is inflated, and its five TextViews cached in a
 * ViewHolder tag, only when no recycled view is supplied; otherwise the tag is reused.
 */
package com.belritix.afc.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belritix.afc.Mvp.Model.SweepDetailParameterModel;
import com.belritix.afc.R;
import com.belritix.afc.Utils.Utils;

import java.util.List;

public class FlowAdapter extends BaseMyAdapter<SweepDetailParameterModel>{

    /**
     * Kept in this class to resolve the status string resources in getView.
     */
    private Context context;

    public FlowAdapter(Context con, List<SweepDetailParameterModel> list) {
        super(con, list);
        this.context = con;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;

        // A row is inflated with a null parent, so it is not attached to the list here. Its child
        // views are stored in the tag so that later reuse skips findViewById.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_list_flow, null);
            viewHolder.tvNumber = (TextView) view.findViewById(R.id.tv_item_flow_number);
            viewHolder.tvName = (TextView) view.findViewById(R.id.tv_item_flow_name);
            viewHolder.tvTime = (TextView) view.findViewById(R.id.tv_item_flow_time);
            viewHolder.tvAddress = (TextView) view.findViewById(R.id.tv_item_flow_address);
            viewHolder.tvStatus = (TextView) view.findViewById(R.id.tv_item_flow_status);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final SweepDetailParameterModel sweepDetailParameterModel = mList.get(position);

        // The 1-based position in at least two digits. Position 0 shows "01" and position 9
        // shows "10".
        viewHolder.tvNumber.setText(String.format("%02d", position + 1));
        viewHolder.tvName.setText(sweepDetailParameterModel.getName());
        viewHolder.tvTime.setText(Utils.StrToYMDTM(sweepDetailParameterModel.getTimestamp()));
        // Only an exact empty string gets the literal placeholder. A null position does not match
        // and is passed to setText unchanged.
        if ("".equals(sweepDetailParameterModel.getPosition())){
            viewHolder.tvAddress.setText("无");
        } else {
            viewHolder.tvAddress.setText(sweepDetailParameterModel.getPosition());
        }
        // State codes are compared as strings with the literal first, so a null state is safe.
        // "-1", "1", "2" and "3" each map to a string resource, and any other value sets an empty
        // label, so a reused row never keeps the previous status.
        if ("-1".equals(sweepDetailParameterModel.getState())){
            viewHolder.tvStatus.setText(context.getResources().getString(R.string.flow_open_box));
        } else if ("1".equals(sweepDetailParameterModel.getState())){
            viewHolder.tvStatus.setText(context.getResources().getString(R.string.flow_wait_buy));
        } else if ("2".equals(sweepDetailParameterModel.getState())){
            viewHolder.tvStatus.setText(context.getResources().getString(R.string.flow_already_send));
        } else if ("3".equals(sweepDetailParameterModel.getState())){
            viewHolder.tvStatus.setText(context.getResources().getString(R.string.flow_wait_send));
        } else {
            viewHolder.tvStatus.setText("");
        }

        return view;
    }


    /**
     * Child views of one inflated row, kept as that row's tag.
     */
    private static class ViewHolder{

        private TextView tvNumber;
        private TextView tvName;
        private TextView tvTime;
        private TextView tvAddress;
        private TextView tvStatus;

    }

}
