/*
 * Shows the product list, each row with a name, a remote icon, a bind/unbind button and a buy
 * button. If no device is bound, every row offers bind. If one is bound, only the product whose id
 * equals the user's bong type offers unbind, and the others hide the button. Each button carries
 * its row's BongProductInfo in its tag. Two shared listeners read the tag on click, so one
 * listener instance serves every row.
 */
package com.dalrerel.bong.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.model.BongProductInfo;
import com.dalrerel.sdk.sdk.BongSdk;

import java.util.ArrayList;

public final class ProductAdapter extends BaseAdapter {

    /**
     * Public and filled by callers. UnbindTask also sorts this same list in place, so the adapter
     * keeps no copy of its own.
     */
    public  ArrayList<BongProductInfo> products    = new ArrayList<BongProductInfo>();
    /**
     * The SDK user is read on every getView, so the button state follows the binding at the time
     * each row is bound.
     */
    BongSdk sdk = BongSdk.getInstance();
    final Activity activity;
    private LayoutInflater inflater;
    /**
     * Created once per adapter and shared by all rows; each finds its product through the clicked
     * view's tag.
     */
    View.OnClickListener buyListener = new ProductShopClickListener(this);
    View.OnClickListener bindListener = new ProductBindClickListener(this);

    public ProductAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public final Object getItem(int position) {
        // Unlike ListBaseAdapter, an out-of-range position throws from ArrayList.get.
        return products.get(position);
    }

    @Override
    public final int getCount() {
        return products.size();
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_bong_product, viewGroup, false);
        }
        ProductViewHolder viewHolder = (ProductViewHolder) view.getTag();
        if (viewHolder == null) {
            viewHolder = new ProductViewHolder();
            viewHolder.name = (TextView) view.findViewById(R.id.tv_product_name);
            viewHolder.icon = (ImageView) view.findViewById(R.id.iv_product_icon);
            viewHolder.bindButton = (Button) view.findViewById(R.id.btn_product_bind);
            viewHolder.buyButton = (Button) view.findViewById(R.id.btn_product_buy);
            view.setTag(viewHolder);
        }

        BongProductInfo info = products.get(i);
        viewHolder.name.setText(info.name);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(info.iconUrl, viewHolder.icon);
        if (sdk.user.isBindBong()) {
            // The product id is compared with the bound bong type. For example, a user bound to
            // type 2 sees unbind on the product with id 2 and no bind button on the others.
            if (info.id == sdk.user.getBongType()) {
                viewHolder.bindButton.setVisibility(View.VISIBLE);
                viewHolder.bindButton.setTextColor(activity.getResources().getColorStateList(R.drawable.friend_invite_text_color));
                viewHolder.bindButton.setBackgroundResource(R.drawable.btn_invite_friend);
                viewHolder.bindButton.setText(R.string.bong_product_unbind_txt);
            } else {
                // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
                // shift.
                viewHolder.bindButton.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.bindButton.setVisibility(View.VISIBLE);
            viewHolder.bindButton.setTextColor(activity.getResources().getColorStateList(R.drawable.friend_add_text_color));
            viewHolder.bindButton.setBackgroundResource(R.drawable.btn_add_friend);
            viewHolder.bindButton.setText(R.string.bong_product_bind_txt);
        }

        // events
        viewHolder.bindButton.setTag(info);
        // The tags are reset on every bind, so a recycled button reports the product its row now
        // shows.
        viewHolder.bindButton.setOnClickListener(bindListener);
        viewHolder.buyButton.setTag(info);
        viewHolder.buyButton.setOnClickListener(buyListener);

        return view;
    }

    private static final class ProductViewHolder {
        ImageView icon;
        TextView  name;
        Button    bindButton;
        Button    buyButton;
    }
}
