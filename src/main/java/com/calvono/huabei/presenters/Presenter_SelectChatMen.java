/*
 * Loads user lists for picking chat members, then creates a group chat or adds members to an
 * existing room. getAllDatas sends one GetAllList request in three modes chosen by type: 1
 * searches, 2 filters by club and any other value lists everyone. The same type then decides which
 * view method receives the result. createChat turns the selected users into an id array; a room_id
 * of 0 creates a chat and any other value adds members to that room. On success it may open the
 * chat room, posts the returned names on HermesEventBus, and finishes the activity.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.ChatDataModel;
import com.calvono.huabei.model.InviteSucceedModel;
import com.calvono.huabei.model.UserBean;
import com.calvono.huabei.model.UserListModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_SelectChatMen;
import com.calvono.huabei.utils.ToggleActivityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class Presenter_SelectChatMen {
    /**
     * Used to open the chat room and to finish the screen once createChat succeeds.
     */
    private Activity activity ;
    private Inter_SelectChatMen view = null;

    public Presenter_SelectChatMen(Activity activity, Inter_SelectChatMen view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 获得数据
     * @param type    搜索或者是全部列表或者是俱乐部
     * @param search
     * @param ski_ranch_id
     * @param page
     */
    public void getAllDatas(int type, String search, int ski_ranch_id, final int page){
        view.showProgressBar();
        requestAllList(type, search, ski_ranch_id, page, new DefaultHttpResponseHandler<UserListModel>() {
            @Override
            public void onSuccess(int resultCode, UserListModel model) {
                handleAllList(resultCode, model);
            }

            public void handleAllList(int resultCode ,UserListModel model){
                view.hideProgressBar();

                // type is captured from getAllDatas, so the reply is routed by the same mode that
                // requestAllList used to build the query.
                switch (type){
                    //搜索的数据
                    case 1:
                        // Search mode ignores page: an empty result on any page calls
                        // noSearchData.
                        if (model != null && model.getData() != null && model.getData().getUsers() != null && model.getData().getUsers().size() > 0){
                            view.showSearchList(model.getData().getUsers());
                        }else {
                            view.noSearchData();
                        }
                        break;
                    //俱乐部的数据
                    case 2 :
                        // Club and full-list data reach the view only for page 1; any later page
                        // calls noMoreData even when the server returned data.
                        if (model != null && model.getData() != null && page == 1 ){
                            view.showClubList(model.getData());
                        }else {
                            // In club mode an empty page 1 calls nothing, leaving the view as it
                            // was.
                            if (page != 1){
                                view.noMoreData();
                            }
                        }
                        break;
                    //全部列表
                    default:
                        if (model != null && model.getData() != null && page == 1){
                            view.showAllData(model.getData());
                        }else {
                            if (page != 1){
                                view.noMoreData();
                            }else {
                                view.allNoData();
                            }
                        }
                        break;

                }

            }

            @Override
            public void onFalure(int resultCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }


    /**
     * 请求数据
     * @param type          搜索、俱乐部、全部列表
     * @param search
     * @param ski_ranch_id
     * @param page
     * @param responseHandler
     */
    private void requestAllList(int type, String search, int ski_ranch_id, int page, HttpResponseHandler<UserListModel> responseHandler){
        // page and ski_ranch_id go on every request; search mode adds search, and club mode sends
        // the same text as filter.
        String url = RestApi.URL.Trail.GetAllList;
        Map<String,Object> queryMap = new HashMap<>();
        queryMap.put("page",page);
        queryMap.put("ski_ranch_id", ski_ranch_id);
        switch (type){
            //搜索
            case 1:
                queryMap.put("search", search);
                break;
            //俱乐部
            case 2:
                // The search argument doubles as the club filter value.
                queryMap.put("filter", search);
                break;
            //全部列表
            default:
                break;
        }

        HttpUtil.get(url,queryMap,responseHandler);
    }

    /**
     * 创建群聊或添加成员
     * @param selectList
     */
    public void createChat(List<UserBean> selectList, int room_id, int ski_ranch_id, int type){
        // selectList may be null or empty; user_ids is then sent as null.
        view.showProgressBar();

        requestCreateChat(selectList, room_id, ski_ranch_id, new DefaultHttpResponseHandler<ChatDataModel>() {
            @Override
            public void onSuccess(int resultCode, ChatDataModel model) {
                handleCreateChat(resultCode, model);
            }

            public void handleCreateChat(int resultCode ,ChatDataModel model){
                view.hideProgressBar();
                // A non-empty user_names opens the chat room with 1 when members were added. The names are also posted
                // across processes on HermesEventBus as the InviteSucceedModel nickname.
                if (model != null && model.getData() != null && model.getData().getUser_names() != null && !model.getData().getUser_names().equals("")){
                    if (room_id != 0){
                        ToggleActivityUtils.toChatRoomActivity(activity,1);
                    }
                    InviteSucceedModel inviteSucceedModel = new InviteSucceedModel();
                    inviteSucceedModel.setNickname(model.getData().getUser_names());
                    HermesEventBus.getDefault().post(inviteSucceedModel);
                }
                // room_id 0 means a chat was just created, so the room opens with the caller's
                // type. The room is opened only once.
                if (room_id == 0){
                    ToggleActivityUtils.toChatRoomActivity(activity,type);
                }
                // The screen closes on every successful response, even when user_names is empty
                // and nothing was posted.
                activity.finish();
            }

            @Override
            public void onFalure(int resultCode, ErrorInfo error) {
                // On failure the screen stays open so the selection can be retried.
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    /**
     * 请求创建群聊或添加成员
     * @param selectList
     * @param room_id         0表示创建
     * @param ski_ranch_id
     * @param responseHandler
     */
    private void requestCreateChat(List<UserBean> selectList, int room_id, int ski_ranch_id, HttpResponseHandler<ChatDataModel> responseHandler){
        // user_ids keeps the order of selectList; users with ids 5 and 9 give {5, 9}. It stays
        // null for a null or empty list.
        int[] user_ids = null;
        if (selectList != null && selectList.size() > 0){
            user_ids = new int[selectList.size()];
            for (int i = 0 ; i < selectList.size() ; i++){
                user_ids[i] = selectList.get(i).getId();
            }
        }

        String url = "";
        Map<String,Object> queryMap = new HashMap<>();
        // room_id decides endpoint and body. Adding sends room_id and user_ids; creating sends
        // user_ids, a fixed group name and ski_ranch_id. Both use POST.
        if (room_id != 0){
            //加人
            url = RestApi.URL.Trail.ChatAddMember;
            queryMap.put("room_id",room_id);
            queryMap.put("user_ids",user_ids);
            HttpUtil.post(url,queryMap,responseHandler);
        }else {
            //要创建聊天
            url = RestApi.URL.Trail.CreateChat;
            queryMap.put("user_ids",user_ids);
            queryMap.put("name", "滑呗集结群");
            queryMap.put("ski_ranch_id",ski_ranch_id);
            HttpUtil.post(url,queryMap,responseHandler);
        }

    }
}
