/*
 * Fills each list row with one TransactionItem's date, amount, payment method, mobile, optional
 * message and status. getView inflates row_item only when it is not offered a recycled row, and
 * caches that row's six TextViews in a ViewHolder stored as its tag. On every call it rewrites all
 * texts, the message visibility and the status colours, so a reused row keeps nothing from its
 * previous item.
 */
package app.scratch.data;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import melvito.scratch.guru.R;

public class TransactionAdapter extends ArrayAdapter<TransactionItem> {
    /**
     * Built once per inflated row and kept in the view's tag, so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        TextView dateView;
        TextView amountView;
        TextView paymentTypeView;
        TextView mobileView;
        TextView messageView;
        TextView statusView;
    }

    public TransactionAdapter(ArrayList<TransactionItem> data, Context context) {
        super(context, R.layout.row_item, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reads the item from the list passed to the constructor; a null field prints as "null" in
        // the labels below, through string concatenation.
        final TransactionItem dataModel = getItem(position);

        final ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            final LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.row_item, parent, false);

            viewHolder.dateView = convertView.findViewById(R.id.txtDate_);
            viewHolder.amountView = convertView.findViewById(R.id.txtamount);
            viewHolder.paymentTypeView = convertView.findViewById(R.id.txtpaymentType);
            viewHolder.mobileView = convertView.findViewById(R.id.txtmobileNumber);
            viewHolder.messageView = convertView.findViewById(R.id.txtmessage);
            viewHolder.statusView = convertView.findViewById(R.id.txtStatus);

            convertView.setTag(viewHolder);
        } else {
            // Rows handed back for reuse were built in the branch above, so their tag holds a
            // ViewHolder.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.dateView.setText("Date = " + dataModel.date);
        viewHolder.amountView.setText("Amount = " + dataModel.amount);
        viewHolder.paymentTypeView.setText("Payment Method = " + dataModel.paymentType);
        viewHolder.mobileView.setText("Payment Mobile = " + dataModel.paymentMobile);

        // message must be non-null. An empty string hides the view with GONE, which also frees its
        // space; the else branch restores VISIBLE because a recycled row may have been hidden.
        if (dataModel.message.equals("")) {
            viewHolder.messageView.setVisibility(View.GONE);
        } else {
            viewHolder.messageView.setVisibility(View.VISIBLE);
            viewHolder.messageView.setText(dataModel.message);
        }

        viewHolder.statusView.setText("Status = " + dataModel.status);

        // Status label colour depends on the payout state
        String status = dataModel.status;
        // status must be non-null. Only these four states set colours; any other status shows the
        // row's plain background and text colour, also on a recycled row.
        viewHolder.statusView.setBackgroundColor(Color.TRANSPARENT);
        // Copies dateView's colour list, so a row last painted white for a blue status goes back
        // to the layout's text colour.
        viewHolder.statusView.setTextColor(viewHolder.dateView.getTextColors());
        // Matching is exact and case-sensitive. "Under Review" and "Processing for Payment" share
        // a blue background with white text, while "Paid" and "Rejected" keep the reset text
        // colour.
        switch (status) {
            case "Paid":
                viewHolder.statusView.setBackgroundColor(Color.GREEN);
                break;
            case "Rejected":
                viewHolder.statusView.setBackgroundColor(Color.RED);
                break;
            case "Under Review":
                viewHolder.statusView.setBackgroundColor(Color.BLUE);
                viewHolder.statusView.setTextColor(Color.WHITE);
                break;
            case "Processing for Payment":
                viewHolder.statusView.setBackgroundColor(Color.BLUE);
                viewHolder.statusView.setTextColor(Color.WHITE);
                break;
            default:
                break;
        }

        return convertView;
    }
}
