/*
 * Lists ticket orders in a BaseAdapter, filling each row with a cover image, title, quantity,
 * total price and a coloured status label. fillData either replaces the backing list or merges a
 * new page into it, then notifies the view. getView reuses rows through a ViewHolder kept in the
 * view tag and rebinds it on each call. Tapping a row opens the order's detail screen, and
 * long-pressing it asks for confirmation before passing the order id and type to
 * Presenter_TicketList.delOrder.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.ResortTicketOrderModel;
import com.calvono.huabei.presenters.Presenter_TicketList;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;

import java.util.List;

public class TicketOrderAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private Activity activity;
    private List<ResortTicketOrderModel.DataBean.OrdersBean> orders;
    private Presenter_TicketList presenter;
    /**
     * Passed unchanged to presenter.delOrder on each confirmed deletion; the adapter never
     * branches on it.
     */
    private int type;

    public TicketOrderAdapter(Activity activity, Presenter_TicketList presenter, int type) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.presenter = presenter;
        this.type = type;
    }

    /**
     * With isFresh, or before any data has been set, the given list replaces the current one as
     * is. Otherwise each incoming order is appended only if List.contains finds no equal entry, so
     * orders equal under OrdersBean.equals are skipped; for example, current [A,B] plus [B,C]
     * gives [A,B,C].
     */
    public void fillData(List<ResortTicketOrderModel.DataBean.OrdersBean> orders, boolean isFresh) {
        if (this.orders == null || isFresh) {
            this.orders = orders;
        } else {
            for (ResortTicketOrderModel.DataBean.OrdersBean order : orders) {
                if (!this.orders.contains(order)) {
                    this.orders.add(order);
                }
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // orders stays null until the first fillData, so the count is 0 then and getView and
        // getItem are not called.
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position, so after a refresh replaces the list, the same id can refer to a
        // different order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so one is inflated and its holder
        // is stored in the tag. Otherwise the holder stored there is reused, which skips the view
        // lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ticket_order_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ResortTicketOrderModel.DataBean.OrdersBean order = orders.get(position);
        holder.bindData(activity, order, presenter, type);
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.cover_image)
        ImageView coverImage;
        @InjectView(R.id.status_text)
        TextView statusText;
        @InjectView(R.id.title_text)
        TextView titleText;
        @InjectView(R.id.count_text)
        TextView countText;
        @InjectView(R.id.price_text)
        TextView priceText;
        @InjectView(R.id.ticket_order_layout)
        RelativeLayout ticketOrderLayout;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bindData(final Activity context, final ResortTicketOrderModel.DataBean.OrdersBean order, final Presenter_TicketList presenter, final int type) {
            // Without a ticket, the row falls back to the default image and an empty title. Both
            // must be set here, because a recycled row would otherwise keep the previous order's
            // values.
            if (order.getTicket() != null) {
                // Only the first image's URL is used; an empty image list or a null URL shows
                // default_card instead.
                if (order.getTicket().getDealImageInfos() != null && order.getTicket().getDealImageInfos().size() > 0 && order.getTicket().getDealImageInfos().get(0).getImageUrl() != null) {
                    ImageUtils.showNetworkImg(context, coverImage, order.getTicket().getDealImageInfos().get(0).getImageUrl(), R.drawable.default_card);
                } else {
                    coverImage.setImageResource(R.drawable.default_card);
                }
                titleText.setText(order.getTicket().getTitle());
            } else {
                coverImage.setImageResource(R.drawable.default_card);
                titleText.setText("");
            }
            countText.setText(String.valueOf(order.getQuantity()));
            priceText.setText(String.valueOf(order.getTotal_price()));
            //订单状态，1:待付款, 2:待出票, 3:待使用, 4:已完成, 5:退款中, 6:已退款 7:已过期
            switch (order.getStatus()) {
                // Statuses 4, 6 and 7 use common_text and the others use color_25b8c9. A status
                // outside 1 to 7 matches no case, so a recycled row keeps the label and colour
                // from its previous bind.
                case 1:
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.color_25b8c9));
                    statusText.setText("待付款");
                    break;
                case 2:
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.color_25b8c9));
                    statusText.setText("待出票");
                    break;
                case 3:
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.color_25b8c9));
                    statusText.setText("待使用");
                    break;
                case 4:
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.common_text));
                    statusText.setText("已完成");
                    break;
                case 5:
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.color_25b8c9));
                    statusText.setText("退款中");
                    break;
                case 6:
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.common_text));
                    statusText.setText("已退款");
                    break;

                case 7:
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.common_text));
                    statusText.setText("已过期");
                    break;
            }
            ticketOrderLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order id from this bind is captured in the listener, and the listener is
                    // replaced on each bind, so a recycled row always points at the order it now
                    // shows.
                    ToggleActivityUtils.toResortTicketActivity(context, 2, order.getId());
                }
            });
            ticketOrderLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    View dialog_exit = View.inflate(context, R.layout.custom_dialog_hint_layout,
                            null);
                    View.OnClickListener cancelClick = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Whatever view triggers this first closes the dialog; only a click
                            // whose id is bt_ok goes on to request the deletion.
                            ViewUtils.closePromptDiaog();
                            switch (v.getId()) {

                                case R.id.bt_ok:
                                    presenter.delOrder(order.getId(), type);
                                    break;
                            }
                        }
                    };
                    ViewUtils.showPromptDiaog(cancelClick, context, dialog_exit,
                            "确定删除该订单吗？",
                            context.getResources().getString(R.string.cancel),
                            context.getResources().getString(R.string.ok)
                    );
                    // Returning true consumes the long press, so the row's click listener does not
                    // also fire and open the detail screen.
                    return true;
                }
            });
        }
    }
}
