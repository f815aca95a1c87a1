/*
 * Turns four parallel lists of order ids, prices, states and dates into two-line RecyclerView
 * rows. A tap on a row starts SingleOrderActivity with that row's id as the orderid extra. The
 * lists are read together by adapter position, and only ids sets the item count, so prices, states
 * and dates must be at least as long as ids.
 */
package com.JSON;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmemex.R;
import com.dalmemex.SingleOrderActivity;

import java.util.List;

/**
 * The customer's orders for My Orders. Tapping a row opens that order.
 */
public class OrderlistAdapter extends RecyclerView.Adapter<OrderlistAdapter.OrderViewHolder> {

	Context context;
	List<String> ids, prices, states, dates;

	public OrderlistAdapter(Context context, List<String> ids, List<String> prices, List<String> states, List<String> dates) {
		this.context = context;
		this.ids = ids;
		this.prices = prices;
		this.states = states;
		this.dates = dates;
	}

	@Override
	public int getItemCount() {
		return ids.size();
	}

	@Override
	public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new OrderViewHolder(LayoutInflater.from(parent.getContext())
				.inflate(android.R.layout.simple_list_item_2, parent, false));
	}

	@Override
	public void onBindViewHolder(OrderViewHolder holder, int position) {
		// orderid is final so the click listener below keeps this row's id instead of reading ids
		// again when tapped.
		final String orderid = ids.get(position);
		// The title joins the id, three spaces, the R.string.rs text and the price exactly as
		// given. For id 17 and price 220.00 it reads Order 17, three spaces, the prefix and
		// 220.00.
		holder.title.setText("Order " + orderid + "   " + context.getResources().getString(R.string.rs) + prices.get(position));
		holder.detail.setText(states.get(position) + "   " + dates.get(position));
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(context, SingleOrderActivity.class);
				in.putExtra("orderid", orderid);
				context.startActivity(in);
			}
		});
	}

	public static class OrderViewHolder extends RecyclerView.ViewHolder {
		TextView title, detail;

		public OrderViewHolder(View itemView) {
			super(itemView);
			title = (TextView) itemView.findViewById(android.R.id.text1);
			detail = (TextView) itemView.findViewById(android.R.id.text2);
		}
	}
}
