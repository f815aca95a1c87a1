/*
 * Shows the cart's items in a RecyclerView and keeps quantities and totals in step with the
 * database behind PerformDataBaseOprations. The constructor copies the name, price, special price
 * and image lists, which line up by position, and the name-to-quantity map, then reads the
 * starting totals. Binding a row wires up plus, minus and delete buttons. Each one writes to the
 * database, rereads both totals and calls notifyDataSetChanged. getItemCount then writes those
 * totals into the two label views passed in.
 */
package com.dalmemex;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvanor.DataStore;
import com.evvanor.PerformDataBaseOprations;
import com.imageLoader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RationListAdapter extends RecyclerView.Adapter<RationListAdapter.RationListViewHolder> {
    /**
     * Scratch quantity shared by the plus and minus handlers of every row; it only holds the value
     * last worked on.
     */
    public int QTY = 0;
    public Vibrator vibe;
    List<String> Lname;
    List<String> Lprice;
    List<String> LsPrice;
    List<String> Limage;
    // quantity per item name
    HashMap<String, Integer> Lqty;
    public PerformDataBaseOprations pdbo;
    public double Totalprice = 0.0;
    public double totalsavemoney = 0.0;
    /**
     * Static so the view holder can reach it; it is set in the constructor, which must therefore
     * run before any holder is made.
     */
    public static Typeface face;
    public Dialog dialogqtyChange;
    public ImageLoader il;
    public TextView TVtotalpriceinRation_list, TVsave_priceinRation_list;
    public Context context;

    public RationListAdapter(MyCartActivity myCartActivity, List<String> rationlistName, TextView tvtotalpriceinRation_list, TextView tvsave_priceinRation_list, List<String> rationlistPrice, List<String> rationlistSpecialprice, List<String> rationlistImage, HashMap<String, Integer> rationlistQuantity) {
        // Copies are taken so that deletes in this adapter shrink only its own lists and map, not
        // the caller's.
        this.Lname = new ArrayList<>(rationlistName);
        this.Lprice = new ArrayList<>(rationlistPrice);
        this.LsPrice = new ArrayList<>(rationlistSpecialprice);
        this.Limage = new ArrayList<>(rationlistImage);
        this.Lqty = new HashMap<>(rationlistQuantity);
        this.context = myCartActivity;
        this.vibe = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        this.il = new ImageLoader(context);
        this.TVtotalpriceinRation_list = tvtotalpriceinRation_list;
        this.TVsave_priceinRation_list = tvsave_priceinRation_list;
        face = Typeface.createFromAsset(context.getAssets(), "Rupee_Foradian.ttf");
        TVtotalpriceinRation_list.setTypeface(face);
        TVsave_priceinRation_list.setTypeface(face);
        pdbo = new PerformDataBaseOprations(context);
        // Starting totals come from the database, not from the lists passed in.
        Totalprice = pdbo.totalprice();
        totalsavemoney = pdbo.totalsaveprice();

    }

    @Override
    public int getItemCount() {
        // The labels are refreshed as a side effect of every count query. The zero case is chosen
        // from the shared DataStore name list, not from Lname; otherwise a total such as 123.456
        // shows as 123.46.
        if (DataStore.getInstance().RationlistName.size() == 0) {
            TVtotalpriceinRation_list.setText("Total Price= " + context.getResources().getString(R.string.rs) + "0");
            TVsave_priceinRation_list.setText("Save= " + context.getResources().getString(R.string.rs) + "0");

        } else {
            TVtotalpriceinRation_list.setText("Total Price= " + context.getResources().getString(R.string.rs) + String.format("%.2f", Totalprice));
            TVsave_priceinRation_list.setText("Save= " + context.getResources().getString(R.string.rs) + String.format("%.2f", totalsavemoney));

        }
        return Lname.size();
    }

    @Override
    public void onBindViewHolder(final RationListViewHolder holder, final int position) {
        holder.vtitle.setText(Lname.get(position));
        // Prices are stored as strings and parsed for display, so a stored "45" shows as 45.0; a
        // non-numeric value throws here.
        holder.vprice.setText(context.getResources().getString(R.string.rs) + " " + Double.parseDouble(Lprice.get(position)));
        // Quantities are looked up by item name, so two rows with the same name share one
        // quantity.
        holder.tvqtyqtytotal.setText("" + Lqty.get(Lname.get(position)));
        holder.vcuttingprice.setText("Rs " + (Double.parseDouble(LsPrice.get(position))));
        // Adds the strike flag to the existing paint flags so the special price shows struck
        // through.
        holder.vcuttingprice.setPaintFlags(holder.vcuttingprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        il.DisplayImage(Limage.get(position), holder.vimvCartitempicture);

        holder.imvqtymin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibe.vibrate(50);
                // The current quantity is read from the database here, while the plus button reads
                // the local map.
                QTY = pdbo.checkQTY(Lname.get(position));
                // This button never takes a quantity below 1: at 2 it becomes 1, and at 1 nothing
                // happens, so removing an item is left to delete.
                if (QTY>1) {
                    QTY--;
                    holder.tvqtyqtytotal.setText("" + QTY);
                    pdbo.updateQTY(QTY, Lname.get(position));
                    Lqty.put(Lname.get(position), QTY);
                    // Totals are reread after each write so the labels set in getItemCount match
                    // the database.
                    Totalprice = pdbo.totalprice();
                    totalsavemoney = pdbo.totalsaveprice();
                    // Rebinding every row also reattaches these listeners, so each captured
                    // position matches the current lists.
                    notifyDataSetChanged();
                }

            }
        });
        holder.imvqtyplus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibe.vibrate(50);
                QTY = Lqty.get(Lname.get(position));
                QTY++;
                holder.tvqtyqtytotal.setText("" + QTY);
                pdbo.updateQTY(QTY, Lname.get(position));
                Lqty.put(Lname.get(position), QTY);
                Totalprice = pdbo.totalprice();
                totalsavemoney = pdbo.totalsaveprice();
                notifyDataSetChanged();

            }
        });
        holder.vimvdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibe.vibrate(50);
                // The database row is deleted and the totals reread before any list shrinks.
                pdbo.delete(Lname.get(position));
                Totalprice = pdbo.totalprice();
                totalsavemoney = pdbo.totalsaveprice();
                Lprice.remove(position);
                // Lname is removed last because this line and the database delete above look up
                // the name by position; removing it earlier would fetch the next item's name.
                Lqty.remove(Lname.get(position));
                Limage.remove(position);
                LsPrice.remove(position);
                Lname.remove(position);
                notifyDataSetChanged();
            }
        });
    }


    @Override
    public RationListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_layout, parent, false);
        return new RationListViewHolder(itemView);
    }

    /**
     * Holds one row's views, found by id in card_layout; only the price field gets the rupee
     * typeface, taken from the adapter's static field.
     */
    public static class RationListViewHolder extends RecyclerView.ViewHolder {
        TextView vtitle;
        TextView vprice;
        TextView vcuttingprice;
        ImageView vimvCartitempicture;
        ImageView vimvdelete;
        ImageView imvqtyplus;
        ImageView imvqtymin;
        TextView tvqtyqtytotal;

        public RationListViewHolder(View itemView) {
            super(itemView);
            vtitle = (TextView) itemView.findViewById(R.id.tvrationlisitemtitle);
            vprice = (TextView) itemView.findViewById(R.id.tvrationlistitemprice);
            vcuttingprice = (TextView) itemView.findViewById(R.id.tvrationlistitempricecutting);
            vprice.setTypeface(face);
            vimvCartitempicture = (ImageView) itemView.findViewById(R.id.Cartitempicture);
            vimvdelete = (ImageView) itemView.findViewById(R.id.CartitemDelete);
            imvqtyplus = (ImageView) itemView.findViewById(R.id.imvqtyup);
            tvqtyqtytotal = (TextView) itemView.findViewById(R.id.tvquantityrl);
            imvqtymin= (ImageView) itemView.findViewById(R.id.imvqtydown);
        }

    }
}
