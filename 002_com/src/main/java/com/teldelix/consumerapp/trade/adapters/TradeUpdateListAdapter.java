/*
 * RecyclerView adapter that lists trade baskets and lets the user type a traded quantity and price
 * for each editable row. Text watchers parse every edit straight into the Basket objects. Per-row
 * blank flags are kept in step, and the host fragment's setEnable is switched from them. getData
 * checks every row before returning the edited list, or returns null after showing a toast. The
 * flag lists are sized once in the constructor, so the basket list must not change length while
 * the adapter is in use.
 */
package com.teldelix.consumerapp.trade.adapters;

import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.trade.ui.TradeUpdateListActivityFragment;
import com.teldelix.consumerapp.user.models.Basket;

import java.util.ArrayList;
import java.util.List;

public class TradeUpdateListAdapter extends RecyclerView.Adapter<TradeUpdateListAdapter.MyViewHolder> {
    private final List<Basket> baskets;
    private final FragmentActivity activity;
    /**
     * Same list reference as baskets, so edits change the caller's Basket objects in place.
     */
    private List<Basket> basketOut;
    /**
     * One flag per row, true while that row's field is empty; read by checkBLank.
     */
    private List<Boolean> isBlankPrice = new ArrayList<>();
    private List<Boolean> isBlankQnt = new ArrayList<>();

    private TradeUpdateListActivityFragment tradeUpdateListActivityFragment;



    public TradeUpdateListAdapter(TradeUpdateListActivityFragment fragment, List<Basket> baskets, FragmentActivity activity) {
        this.tradeUpdateListActivityFragment = fragment;
        this.baskets = baskets;
        this.basketOut = baskets;
        this.activity = activity;
        // Seeds the flags from the starting values; e.g. a basket with price 120.5 and no quantity
        // gives isBlankPrice false and isBlankQnt true.
        for (int i =0; i<basketOut.size();i++){
           if( baskets.get(i).getPrice()!= null){
               isBlankPrice.add(false);
           }else {
               isBlankPrice.add(true);
           }
            if( baskets.get(i).getQuantity()!= null){
                isBlankQnt.add(false);
            }else {
                isBlankQnt.add(true);
            }
        }
    }

    /**
     * Stops at the first row with a missing quantity, checked before price; it shows a toast and
     * returns null. It returns the list only when every row passes.
     */
    public List<Basket> getData() {
        for(Basket basket : basketOut) {
            if(basket.getQuantity() == null || basket.getQuantity().equals("")) {
                Toast.makeText(activity, "Please Enter Quantity", Toast.LENGTH_SHORT).show();
                return null;
            } else if(basket.getPrice() == null) {
                Toast.makeText(activity, "Please Enter Price", Toast.LENGTH_SHORT).show();
                return null;
            }
        }
        return basketOut;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trade_update_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int listPosition) {
        holder.etQuantity.setHint(Html.fromHtml("<small><small>" +"Input Traded Quantity" + "</small></small>"));
        holder.etPrice.setHint(Html.fromHtml("<small><small>" +"Input Traded Price" + "</small></small>"));
        holder.tvType.setText(baskets.get(listPosition).getTransactionType());
        // Case-insensitive match; any type other than BUY is shown red.
        if (baskets.get(listPosition).getTransactionType().equalsIgnoreCase("BUY")){
            holder.tvType.setTextColor(activity.getResources().getColor(R.color.brandGreen));
        }else {
            holder.tvType.setTextColor(activity.getResources().getColor(R.color.bpRed));
        }
        holder.tvSymbol.setText(baskets.get(listPosition).getTradingsymbol());
        // Recycled holders still carry watchers bound to an earlier position. Removing them before
        // setText stops the new text from being written into another row's basket.
        holder.etQuantity.removeTextChangedListener(holder.qntWatcher);
        holder.etPrice.removeTextChangedListener(holder.priceWatcher);
        if(baskets.get(listPosition).getQuantity()!=null) {
            holder.etQuantity.setText(baskets.get(listPosition).getQuantity()+"");
        } else {
            holder.etQuantity.setText("");
        }
        if (baskets.get(listPosition).getPrice()!=null) {
            holder.etPrice.setText(baskets.get(listPosition).getPrice().toString());
        } else {
            holder.etPrice.setText("");
        }
        // Only editable rows get new watchers. Other rows keep none, because the old ones were
        // removed above.
        if (baskets.get(listPosition).isEditable()){
            holder.etQuantity.addTextChangedListener(holder.qntWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    try {
                        // The whole text is parsed on each change. Unparseable text such as "" or
                        // "12a" throws, and the basket keeps its previous quantity.
                        basketOut.get(listPosition).setQuantity(Integer.parseInt(charSequence.toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // An empty field disables the fragment at once. A non-empty field clears only
                    // this row's flag and then rescans all rows.
                    if (editable.toString().equals("")){
                        Toast.makeText(activity, "Trade Quantity should not be blank", Toast.LENGTH_SHORT).show();
                        tradeUpdateListActivityFragment.setEnable(false);
                        isBlankQnt.set(listPosition,true);
                    }else {
                        isBlankQnt.set(listPosition,false);
                        checkBLank();
                    }
                }
            });
            holder.etPrice.addTextChangedListener(holder.priceWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    try {
                        // For example, "99.5" stores 99.5. Text that fails to parse leaves the
                        // earlier price in place.
                        basketOut.get(listPosition).setPrice(Double.parseDouble(charSequence.toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.toString().equals("")){
                        Toast.makeText(activity, "Price should not be blank", Toast.LENGTH_SHORT).show();
                        tradeUpdateListActivityFragment.setEnable(false);
                        isBlankPrice.set(listPosition,true);
                    }else {
                        isBlankPrice.set(listPosition,false);
                        checkBLank();
                    }
                }
            });
            // Binding can only disable here; enabling happens only through checkBLank after an
            // edit.
            if (holder.etPrice.getText().toString().equals("") || holder.etQuantity.getText().toString().equals("")){
                tradeUpdateListActivityFragment.setEnable(false);
            }
            enableEditText(holder.etPrice);
            enableEditText(holder.etQuantity);
        }else{

            disableEditText(holder.etPrice);
            disableEditText(holder.etQuantity);
        }
    }

    private void enableEditText(EditText editText){
        editText.setFocusableInTouchMode(true);
        editText.setFocusable(true);
        // Editable fields get a red tint laid over their background.
        editText.getBackground().setColorFilter(activity.getResources().getColor(
                android.R.color.holo_red_light), PorterDuff.Mode.SRC_ATOP);
    }

    private void disableEditText(EditText editText){
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        // Non-editable fields lose their background.
        editText.setBackgroundColor(0);
    }

    @Override
    public int getItemCount() {
        return baskets.size();
    }



    /**
     * The first row with a blank price or quantity disables the fragment and ends the scan.
     * Reaching the last row without one enables it. Example: flags (F,F),(F,T) disable at row 1.
     * An empty list calls setEnable not at all.
     */
    private void checkBLank(){
        for (int i =0; i < basketOut.size(); i++){
            if(isBlankPrice.get(i)){
                tradeUpdateListActivityFragment.setEnable(false);
                break;
            }else if (isBlankQnt.get(i)){
                tradeUpdateListActivityFragment.setEnable(false);
                break;
            }else if (i == basketOut.size() -1){
                if (isBlankPrice.get(i) || isBlankQnt.get(i)){
                    tradeUpdateListActivityFragment.setEnable(false);
                }else {
                    tradeUpdateListActivityFragment.setEnable(true);
                }
            }
        }
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvType;
        private final TextView tvSymbol;
        private final EditText etQuantity;
        private final EditText etPrice;
        private final TextView textQntPlace, textPricePlace;
        /**
         * Held on the holder so the next bind can remove exactly these listeners.
         */
        private TextWatcher qntWatcher, priceWatcher;

        public MyViewHolder(View view) {

            super(view);
            tvType = view.findViewById(R.id.tv_type);
            tvSymbol = view.findViewById(R.id.tv_symbol);
            etQuantity = view.findViewById(R.id.tiet_quantity);
            etPrice = view.findViewById(R.id.tiet_price);
            textQntPlace = view.findViewById(R.id.text_qnt_place);
            textPricePlace = view.findViewById(R.id.text_price_place);
        }
    }
}
