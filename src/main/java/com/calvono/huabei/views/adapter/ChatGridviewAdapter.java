/*
 * Shows one page of a shared user list as chat-room grid tiles: the count and every position are
 * offset by page * pageSize, and a recycled row's ViewHolder redraws avatar, nickname and status
 * label on each bind. A tile whose tempData is 1 is an add tile that opens member selection with
 * the room id and selectLimit; other tiles open the user's personal page.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.UserBean;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.customview.CircleImageView;

import java.util.List;

public class ChatGridviewAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<UserBean> users;
    private int page;
    private int pageSize;
    private int roomId;
    private int selectLimit;

    public ChatGridviewAdapter(Activity activity, List<UserBean> users, int page, int pageSize,int roomId, int selectLimit) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.users = users;
        this.page = page;
        this.pageSize = pageSize;
        this.roomId = roomId;
        this.selectLimit = selectLimit;
    }

    @Override
    public int getCount() {
        // Gives a full page when more users follow this page, otherwise the remainder. With 23
        // users and pageSize 10, page 0 gives 10 because 23 > 10, and page 2 gives 23 - 20 = 3.
        // With exactly 20 users, page 1 gives 20 - 10 = 10.
        return users.size() > (page + 1) * pageSize ? pageSize : users.size() - page * pageSize;
    }

    @Override
    public Object getItem(int i) {
        return users.get(page * pageSize + i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the user's index in the whole list, not the position within this page: page 2,
        // position 1 with pageSize 10 gives 21.
        return page * pageSize + i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row is inflated only when there is no view to recycle, and its holder rides in the
        // tag so later reuses skip the lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.chat_member_item, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // 取出该item数据
        final UserBean bean = users.get(page * pageSize + i);
        viewHolder.bind(activity,bean,roomId);
        return view;
    }

    /**
     * Not static, so bind's click handler can read the enclosing adapter's selectLimit.
     */
    class ViewHolder {

        @InjectView(R.id.portrait_imageview)
        CircleImageView portraitImageview;
        @InjectView(R.id.user_name_text)
        TextView userNameText;
        @InjectView(R.id.status_text)
        TextView statusText;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bind(final Activity activity, final UserBean bean, final int roomId) {
            // Reset first because a recycled row may last have shown an add tile, which hides the
            // status label.
            statusText.setVisibility(View.VISIBLE);
            switch (bean.getTempData()) {
                case 0:
                    if ((bean.getAvatar() != null) && (bean.getAvatar().getX200() != null)) {
                        ImageUtils.showNetworkImg(activity, portraitImageview, bean.getAvatar().getX200(), R.drawable.default_portrait);
                    } else {
                        portraitImageview.setImageResource(R.drawable.default_portrait);
                    }
                    statusText.setVisibility(View.VISIBLE);
                    break;

                case 1:
                    portraitImageview.setImageResource(R.drawable.add_member);
                    statusText.setVisibility(View.GONE);
                    break;

            }

            userNameText.setText(bean.getNickname());

            // Codes 1 to 3 each pick their own label and outline; any other value, including 0,
            // falls to the default label.
            switch (bean.getRoom_status()) {
                case 1:
                    statusText.setText("滑行中");
                    statusText.setBackgroundResource(R.drawable.circle_05ad9c_stroke_shape);
                    break;
                case 2:
                    statusText.setText("缆车中");
                    statusText.setBackgroundResource(R.drawable.circle_0398dc_stroke_shape);
                    break;
                case 3:
                    statusText.setText("雪场内");
                    statusText.setBackgroundResource(R.drawable.circle_f8e05a_stroke_shape);
                    break;
                default:
                    statusText.setText("雪场外");
                    statusText.setBackgroundResource(R.drawable.circle_999999_stroke_shape);
                    break;
            }

            // The listener is replaced on every bind so it captures this bean; otherwise a
            // recycled row would act for the user it showed before.
            portraitImageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (bean.getTempData()) {
                        case 1:
                            ToggleActivityUtils.toSelectChatMenActivity(activity, roomId, selectLimit);
                            break;
                        default:
                            ToggleActivityUtils.toPersonalCenterActivity(activity, bean.getUuid());
                            break;
                    }
                }
            });
        }
    }
}
