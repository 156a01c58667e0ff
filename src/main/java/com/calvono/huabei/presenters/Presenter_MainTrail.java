/*
 * Sends ski-track data and other trail-screen requests to the server through HttpUtil, then passes
 * results to an Inter_MainTrail view, toasts, the event bus or local storage. Track upload has two
 * stages. uploadTrailData posts the summary numbers. The reply either signals with code 2 that a
 * history check is needed, or gives a file URL that uploadTrailFile uses to send the attachment
 * before doing the same check. When the newest server track has the local start time, the local
 * database row, the file and the cached header are deleted; on failure a header marked not
 * uploaded is cached instead. The other public methods each pair a callback with a private request
 * builder and share the activity and view fields.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.db.DBManager;
import com.calvono.huabei.db.SkiRanchDB;
import com.calvono.huabei.db.SkiRanchDbEntity;
import com.calvono.huabei.db.TrackDB;
import com.calvono.huabei.model.ChatDataModel;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.DayRankModel;
import com.calvono.huabei.model.HistoryTrailModel;
import com.calvono.huabei.model.InviteSucceedModel;
import com.calvono.huabei.model.MatchInfoModel;
import com.calvono.huabei.model.SnowUserInfoModel;
import com.calvono.huabei.model.SynRanchFinishEveBus;
import com.calvono.huabei.model.TrackTopDataModel;
import com.calvono.huabei.model.TrailHeadModel;
import com.calvono.huabei.model.TrailUploadUrlModel;
import com.calvono.huabei.model.UserBean;
import com.calvono.huabei.model.UserRankModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_MainTrail;
import com.calvono.huabei.utils.FileUtil;
import com.calvono.huabei.utils.JsonUtil;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.utils.StringUtils;
import com.calvono.huabei.utils.TDeviceUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class Presenter_MainTrail {

    /**
     * Context for toasts, app version lookup and navigation; createChat also finishes it after a
     * successful request.
     */
    private Activity activity;
    /**
     * Gets progress show/hide calls and loaded results; every call on it comes from a network
     * callback.
     */
    private Inter_MainTrail view;

    public Presenter_MainTrail(Activity activity, Inter_MainTrail view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * The attachment path is the track file, miniTrackId is the local TrackDB row (0 means no row
     * to delete), and type 2 makes a successful file upload also fetch the user rank. Results
     * arrive only through callbacks.
     */
    public void uploadTrailData(final TrackTopDataModel trackTopDataModel, final String attachment, final int miniTrackId,final int type){

        postTrailData(trackTopDataModel, new DefaultHttpResponseHandler<TrailUploadUrlModel>() {
            @Override
            public void onSuccess(int statusCode, TrailUploadUrlModel trailUploadUrlModel) {
                handleUploadUrl(statusCode, trailUploadUrlModel);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                // On failure the track is still kept locally as a list header with noUpload set,
                // so it stays visible as not uploaded.
                ToastUtils.show(activity, error.getMsg());
                HistoryTrailModel.DataBean.TracksBean tr = new HistoryTrailModel.DataBean.TracksBean();
                tr.setTop_speed_km_per_hour(trackTopDataModel.getTopSpeed());
                tr.setDuration_second(trackTopDataModel.getDuration());
                tr.setSki_distance_meter(trackTopDataModel.getSkiDistance());
                // The start time, narrowed to int, is the key used both for de-duplicating cached
                // headers and for matching server history.
                tr.setStart_at((int) trackTopDataModel.getStartTime());
                tr.setVertical_distance_meter(trackTopDataModel.getVerticalDistance());
                tr.setFall_down_count(trackTopDataModel.getSkiCount());
                tr.setNoUpload(true);

                // Example: the cached headers start at 1000 and 2000. A new track starting at 2000
                // sets isAdd false and the list is unchanged, while 3000 is appended. A null or
                // empty cache leaves a list holding only this header.
                List<HistoryTrailModel.DataBean.TracksBean> list = SaveModelToSP.getTrailHeadDataSpInfo();
                if (list == null) {
                    list = new ArrayList<>();
                }

                if (list != null && list.size() > 0) {
                    boolean isAdd = true;
                    for (HistoryTrailModel.DataBean.TracksBean trailHead : list) {
                        if (tr.getStart_at() == trailHead.getStart_at()) {
                            isAdd = false;
                        }
                    }
                    if (isAdd) {
                        list.add(tr);
                    }
                }

                if (list != null && list.size() == 0) {
                    list.add(tr);
                }

                // The whole list is written back, even when nothing was added.
                SaveModelToSP.saveTrailHeadDataSpInfo(list);
            }


            // Three outcomes: code 2 runs the history check, a non-empty upload URL starts the
            // file upload, and anything else (null model, no data, null or empty URL) does
            // nothing, leaving the local row and file as they are.
            public void handleUploadUrl(int statusCode, TrailUploadUrlModel trailUploadUrlModel) {
                if (trailUploadUrlModel != null && trailUploadUrlModel.getCode() == 2) {
                    Map<String, Object> params = new HashMap<>();
                    // Only the first page is fetched, so only the newest server tracks are seen.
                    params.put("page", 1);

                    HttpResponseHandler<HistoryTrailModel> handler = new HttpResponseHandler<HistoryTrailModel>() {


                        @Override
                        public void onResponse(HistoryTrailModel response) {
                            // onResponse forwards to a handler with an empty body; all work
                            // happens in onSuccess.
                            handleHistoryLoaded(response);

                        }

                        @Override
                        public void onSuccess(int statusCode, HistoryTrailModel historyTrailModel) {
                            removeDuplicateTrail(statusCode, historyTrailModel);
                        }



                        // A failed history check is ignored here; the local track data stays in
                        // place.
                        @Override
                        public void onFalure(int statusCode, ErrorInfo error) {

                        }

                        public void handleHistoryLoaded(HistoryTrailModel response) {

                        }

                        // Only the most recent uploaded track is compared with the local one
                        public void removeDuplicateTrail(int statusCode, HistoryTrailModel historyTrailModel) {
                            // Cleanup on a match runs in this order: the TrackDB row, then the
                            // attachment file, then every cached header with the same start time.
                            if(historyTrailModel.getData()!=null) {
                                if(historyTrailModel.getData().getTracks().size()>0) {
                                    if (historyTrailModel.getData().getTracks().get(0).getStart_at() == trackTopDataModel.getStartTime()) {
                                        if (miniTrackId != 0) {
                                            // A miniTrackId of 0 means there is no database row,
                                            // so the delete is skipped.
                                            TrackDB.getInstance().delete(miniTrackId);
                                        }
                                        if (!StringUtils.isEmpty(attachment)) {
                                            FileUtil.deleteFileWithPath(attachment);
                                        }

                                        List<HistoryTrailModel.DataBean.TracksBean> trailHeadDatas = SaveModelToSP.getTrailHeadDataSpInfo();
                                        if (trailHeadDatas != null && trailHeadDatas.size() > 0) {
                                            // Removing through the iterator lets entries be
                                            // dropped during traversal without a
                                            // ConcurrentModificationException.
                                            for (Iterator<HistoryTrailModel.DataBean.TracksBean> it = trailHeadDatas.iterator(); it.hasNext();) {// 遍历移除
                                                HistoryTrailModel.DataBean.TracksBean trail = it.next();
                                                if (trail.getStart_at() == trackTopDataModel.getStartTime()) {
                                                    it.remove();
                                                }
                                            }
                                        }
                                        // Saved even when no header matched, rewriting the same
                                        // list.
                                        SaveModelToSP.saveTrailHeadDataSpInfo(trailHeadDatas);
                                    }
                                }
                            }

                        }
                    };

                    // The history list uses the same endpoint as the summary post, but with GET
                    // and a page number.
                    HttpUtil.get(RestApi.URL.Trail.GetHistoryTrail, params, handler);

                } else if (trailUploadUrlModel != null && trailUploadUrlModel.getData() != null &&
                        trailUploadUrlModel.getData().getUpload_file_url() != null && !trailUploadUrlModel.getData().getUpload_file_url().equals("")) {
                    // Second stage: the server-given URL receives the file together with the same
                    // cleanup context.
                    uploadTrailFile(trailUploadUrlModel.getData().getUpload_file_url(), attachment, miniTrackId, trackTopDataModel,type);
                }
            }
        });
    }

    /**
     * Builds the summary form from the track metrics. The chair-lift fields are always sent as 0,
     * and app and device details are added alongside.
     */
    private void postTrailData(TrackTopDataModel trackTopDataModel,
                               HttpResponseHandler<TrailUploadUrlModel> handler) {

        String url = RestApi.URL.Trail.GetHistoryTrail;
        Map<String, Object> params = new HashMap<>();
        params.put("top_speed_km_per_hour", trackTopDataModel.getTopSpeed());
        params.put("max_altitude_meter", trackTopDataModel.getMaxAltitude());
        params.put("min_altitude_meter", trackTopDataModel.getMinAltitude());
        params.put("average_speed_km_per_hour", trackTopDataModel.getAverageSpeed());
        params.put("distance_traveled_meter", trackTopDataModel.getTotalDistance());
        params.put("vertical_distance_meter", trackTopDataModel.getVerticalDistance());
        params.put("duration_second", trackTopDataModel.getDuration());
        params.put("latitude_offset",trackTopDataModel.getLatitudeOffset());
        params.put("longitude_offset",trackTopDataModel.getLongitudeOffset());
        params.put("fall_down_count",trackTopDataModel.getSkiCount());
        params.put("start_at",trackTopDataModel.getStartTime());
        params.put("ski_distance_meter",trackTopDataModel.getSkiDistance());
        params.put("chair_lift_distance_meter", 0);
        params.put("max_slopeangle", trackTopDataModel.getMaxSlopeAngle());
        params.put("max_chair_lift_speed_meter_per_second", 0);
        params.put("chair_lift_count", 0);
        // Version code and name come from the app package via the activity context.
        params.put("version_code", TDeviceUtils.getVersionCode(activity));
        params.put("version_name",TDeviceUtils.getVersionName(activity));
        params.put("terminal","android");
        // Tells the server when the ski-ranch data used for this track was last updated.
        params.put("ski_ranch_last_updated_at", trackTopDataModel.getUpdate_time());

        try {
            // The model name is URL-encoded as UTF-8. UTF-8 is a charset every JVM must support,
            // so the "unKnown" fallback is reached only if encoding throws.
            params.put("device_model", URLEncoder.encode(TDeviceUtils.getMobileType(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            params.put("device_model", "unKnown");
        }
        params.put("system_release", TDeviceUtils.getOSVer());
        HttpUtil.post(url, params, handler);
    }

    /**
     * Shows the progress bar; both the success and failure callbacks hide it before doing anything
     * else.
     */
    public void uploadTrailFile(final String url, final String attachment, final int miniTrackId,
                                final TrackTopDataModel trackTopDataModel, final int type) {
        this.view.showProgressbar();
        uploadTrailAttachment(url, attachment,
                new DefaultHttpResponseHandler<TrailHeadModel>() {
                    @Override
                    public void onSuccess(int statusCode, TrailHeadModel trailHeadModel) {
                        handleTrailHeadUploaded(statusCode, trailHeadModel);
                    }

                    @Override
                    public void onFalure(int statusCode, ErrorInfo error) {
                        // The failure path builds the same not-uploaded header as uploadTrailData,
                        // then releases the database connection.
                        view.hideProgressbar();
                        ToastUtils.show(activity, error.getMsg());
                        HistoryTrailModel.DataBean.TracksBean tr = new HistoryTrailModel.DataBean.TracksBean();
                        tr.setTop_speed_km_per_hour(trackTopDataModel.getTopSpeed());
                        tr.setDuration_second(trackTopDataModel.getDuration());
                        tr.setSki_distance_meter(trackTopDataModel.getSkiDistance());
                        tr.setStart_at((int) trackTopDataModel.getStartTime());
                        tr.setVertical_distance_meter(trackTopDataModel.getVerticalDistance());
                        tr.setFall_down_count(trackTopDataModel.getSkiCount());
                        tr.setNoUpload(true);

                        List<HistoryTrailModel.DataBean.TracksBean> list = SaveModelToSP.getTrailHeadDataSpInfo();
                        if (list == null) {
                            list = new ArrayList<>();
                        }

                        if (list != null && list.size() > 0) {
                            boolean isAdd = true;
                            for (HistoryTrailModel.DataBean.TracksBean trailHead : list) {
                                if (tr.getStart_at() == trailHead.getStart_at()) {
                                    isAdd = false;
                                }
                            }
                            if (isAdd) {
                                list.add(tr);
                            }
                        }

                        if (list != null && list.size() == 0) {
                            list.add(tr);
                        }

                        SaveModelToSP.saveTrailHeadDataSpInfo(list);
                        // The DBManager connection is released only after the cached list has been
                        // saved.
                        DBManager.getInstance().releaseConn();
                    }



                    // For type 2 with a response body, getUserRank receives the returned uuid as
                    // the track id and the returned id as its second argument. The history check
                    // runs for every type, so the rank request and the history request are in
                    // flight together.
                    public void handleTrailHeadUploaded(int statusCode, TrailHeadModel trailHeadModel) {
                        view.hideProgressbar();
                        if (type == 2 && trailHeadModel != null && trailHeadModel.getData() != null) {
                            getUserRank(trailHeadModel.getData().getUuid(), trailHeadModel.getData().getId());
                        }

                        Map<String, Object> params = new HashMap<>();
                        // Page 1 only, so the match is checked against the newest uploaded tracks.
                        params.put("page", 1);

                        HttpResponseHandler<HistoryTrailModel> handler = new HttpResponseHandler<HistoryTrailModel>() {



                            @Override
                            public void onResponse(HistoryTrailModel response) {
                                handleHistoryLoaded(response);

                            }

                            @Override
                            public void onSuccess(int statusCode, HistoryTrailModel historyTrailModel) {
                                removeDuplicateTrail(statusCode, historyTrailModel);
                            }

                            @Override
                            public void onFalure(int statusCode, ErrorInfo error) {
                                // A failed history request still releases the database connection.
                                DBManager.getInstance().releaseConn();
                            }

                            public void handleHistoryLoaded(HistoryTrailModel response) {

                            }

                            // Only the most recent uploaded track is compared with the local one
                            public void removeDuplicateTrail(int statusCode, HistoryTrailModel historyTrailModel) {
                                // Same match rule and cleanup order as in uploadTrailData's
                                // history check.
                                if(historyTrailModel.getData()!=null) {
                                    if(historyTrailModel.getData().getTracks().size()>0) {
                                        if (historyTrailModel.getData().getTracks().get(0).getStart_at() == trackTopDataModel.getStartTime()) {
                                            if (miniTrackId != 0) {
                                                TrackDB.getInstance().delete(miniTrackId);
                                            }
                                            if (!StringUtils.isEmpty(attachment)) {
                                                FileUtil.deleteFileWithPath(attachment);
                                            }

                                            List<HistoryTrailModel.DataBean.TracksBean> trailHeadDatas = SaveModelToSP.getTrailHeadDataSpInfo();
                                            if (trailHeadDatas != null && trailHeadDatas.size() > 0) {
                                                for (Iterator<HistoryTrailModel.DataBean.TracksBean> it = trailHeadDatas.iterator(); it.hasNext();) {// 遍历移除
                                                    HistoryTrailModel.DataBean.TracksBean trail = it.next();
                                                    if (trail.getStart_at() == trackTopDataModel.getStartTime()) {
                                                        it.remove();
                                                    }
                                                }
                                            }
                                            SaveModelToSP.saveTrailHeadDataSpInfo(trailHeadDatas);
                                        }
                                    }
                                }
                                // The connection is released after every successful history
                                // response, whether or not a track matched.
                                DBManager.getInstance().releaseConn();
                            }
                        };

                        HttpUtil.get(RestApi.URL.Trail.GetHistoryTrail, params, handler);
                    }
                });
    }

    /**
     * Sends the local file under the form field track[attachment] to the URL the server returned,
     * not to a fixed endpoint.
     */
    private void uploadTrailAttachment(String url, String attachment,
                                       HttpResponseHandler<TrailHeadModel> handler) {
        Map<String, Object> params = new HashMap<>();
        params.put("track[attachment]", new File(attachment));
        HttpUtil.upload(url, params, handler);
    }

    /**
     * Syncs ski-ranch records into SkiRanchDB. The untyped response is turned back into JSON so
     * that data.ski_ranches can be read and converted to entities, each saved or updated one by
     * one.
     */
    public void getSkiRanches() {
        fetchSkiRanches(new DefaultHttpResponseHandler<Object>() {
            @Override
            public void onSuccess(int statusCode, Object response) {


                String jsonData = JsonUtil.toJsonObj(response);

                // Stays null when data or ski_ranches is missing or parsing throws; nothing is
                // stored then, but the finish event is still posted.
                List<SkiRanchDbEntity> skiRanch = null;
                try {

                    JSONObject jsonObject1 = new JSONObject(jsonData);
                    if (jsonObject1.has("data")) {
                        // The inner try catches errors reading the nested data object; the outer
                        // one catches errors building the top-level JSONObject.
                        try {
                            JSONObject jsonObject2 = jsonObject1.getJSONObject("data");

                            if (jsonObject2.has("ski_ranches")) {
                                skiRanch = JsonUtil.jsonToList(String.valueOf(jsonObject2.getJSONArray("ski_ranches")),
                                        new TypeToken<List<SkiRanchDbEntity>>() {
                                        }.getType());
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();

                }

                if (skiRanch != null && skiRanch.size() > 0) {

                    for (SkiRanchDbEntity model : skiRanch) {
                        SkiRanchDB.getInstance().saveOrUpdate(model);
                    }

                }
                // True is posted after success and after failure alike, so listeners learn the
                // sync ended but not whether it worked.
                HermesEventBus.getDefault().post(new SynRanchFinishEveBus(true));
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                ToastUtils.show(activity, error.getMsg());
                // Failure shows the server's message and still signals the end of the sync.
                HermesEventBus.getDefault().post(new SynRanchFinishEveBus(true));
            }
        });
    }

    private void fetchSkiRanches(HttpResponseHandler<Object> handler) {

        HttpUtil.get(RestApi.URL.Trail.GetSkiRanches, handler);
    }

    /**
     * Loads the rank result for one track; skiRanchId is not sent and is only passed on to
     * view.showDatas.
     */
    public void getUserRank(final String trackId,final int skiRanchId) {
        this.view.showProgressbar();
        fetchTrailUserRank(trackId, new DefaultHttpResponseHandler<DayRankModel>() {
            @Override
            public void onSuccess(int statusCode, DayRankModel dayRankModel) {
                handleUserRank(statusCode, dayRankModel);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressbar();
                ToastUtils.show(activity, error.getMsg());
            }

            public void handleUserRank(int statusCode, DayRankModel dayRankModel) {
                view.hideProgressbar();
                // The view is called only when the response and its data are non-null; the
                // progress bar is hidden either way.
                if (dayRankModel != null && dayRankModel.getData() != null) {
                    view.showDatas(dayRankModel.getData(), trackId,skiRanchId);
                }
            }
        });
    }

    /**
     * The track id goes as the track_id query parameter.
     */
    private void fetchTrailUserRank(String trackId, HttpResponseHandler<DayRankModel> handler) {
        String url = RestApi.URL.Trail.GetTrailUserRank;
        Map<String, Object> params = new HashMap<>();
        params.put("track_id", trackId);
        HttpUtil.get(url, params, handler);
    }

    /**
     * Publishes a track with its beat_other value. A successful result is ignored, and only
     * failures show a toast.
     */
    public void publishTrailDy(final String trackId,int beatOther) {
        postPublishTrailDy(trackId,beatOther, new DefaultHttpResponseHandler<CommonModel>() {
            @Override
            public void onSuccess(int statusCode, CommonModel commonModel) {
                handlePublishResult(statusCode, commonModel);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                ToastUtils.show(activity, error.getMsg());
            }

            public void handlePublishResult(int statusCode, CommonModel commonModel) {

            }
        });
    }

    /**
     * POST with track_id and beat_other as form fields.
     */
    private void postPublishTrailDy(String trackId,int beatOther, HttpResponseHandler<CommonModel> handler) {
        String url = RestApi.URL.Trail.PublishTrailDy;
        Map<String, Object> params = new HashMap<>();
        params.put("track_id", trackId);
        params.put("beat_other", beatOther);
        HttpUtil.post(url, params, handler);
    }

    /**
     * Lists users at a ranch with no filter.
     */
    public void getPeoplesInfo(int skiRanchId) {
        fetchPeoplesInfo(skiRanchId, new DefaultHttpResponseHandler<SnowUserInfoModel>() {
            @Override
            public void onSuccess(int statusCode, SnowUserInfoModel snowUserInfoModel) {
                handlePeoplesInfo(statusCode, snowUserInfoModel);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                ToastUtils.show(activity, error.getMsg());
            }

            public void handlePeoplesInfo(int statusCode, SnowUserInfoModel snowUserInfoModel) {
                // The model goes to the view without a null check, so showUserInfo must handle
                // whatever the handler passes.
                view.showUserInfo(snowUserInfoModel);
            }
        });
    }

    /**
     * Same endpoint as the filtered and nickname queries; only the parameters differ.
     */
    private void fetchPeoplesInfo(int skiRanchId, HttpResponseHandler<SnowUserInfoModel> handler) {
        String url = RestApi.URL.Trail.GetPeoplesInfo;
        Map<String, Object> params = new HashMap<>();
        params.put("ski_ranch_id", skiRanchId);
        HttpUtil.get(url, params, handler);
    }

    /**
     * Filtered variant: user selects a filter, and the result goes to the same showUserInfo as the
     * unfiltered one.
     */
    public void getPeoplesInfo(String user,int skiRanchId) {

        fetchPeoplesInfoByType(user, skiRanchId, new DefaultHttpResponseHandler<SnowUserInfoModel>() {
            @Override
            public void onSuccess(int statusCode, SnowUserInfoModel snowUserInfoModel) {
                handlePeoplesInfo(statusCode, snowUserInfoModel);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                ToastUtils.show(activity, error.getMsg());
            }

            public void handlePeoplesInfo(int statusCode, SnowUserInfoModel snowUserInfoModel) {
                view.showUserInfo(snowUserInfoModel);
            }
        });

    }


    /**
     * equals is called on user, so it must be non-null.
     */
    private void fetchPeoplesInfoByType(String user, int skiRanchId, HttpResponseHandler<SnowUserInfoModel> handler) {
        String url = RestApi.URL.Trail.GetPeoplesInfo;
        Map<String, Object> params = new HashMap<>();
        // Only "same_club" or "same_room" adds a true flag; any other value sends just
        // ski_ranch_id, the same as the unfiltered query.
        if (user.equals("same_club")) {
            params.put("same_club", true);
        } else if (user.equals("same_room")) {
            params.put("same_room", true);
        }
        params.put("ski_ranch_id", skiRanchId);
        HttpUtil.get(url, params, handler);
    }

    /**
     * Nickname search within one ranch; results go to showQueryResult rather than showUserInfo.
     */
    public void searchUserInfo(String userName,int skiRanchId) {
        fetchUserInfoByNickname(userName,skiRanchId, new DefaultHttpResponseHandler<SnowUserInfoModel>() {
            @Override
            public void onSuccess(int statusCode, SnowUserInfoModel snowUserInfoModel) {
                showSearchResult(statusCode, snowUserInfoModel);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                ToastUtils.show(activity, error.getMsg());
            }

            public void showSearchResult(int statusCode, SnowUserInfoModel snowUserInfoModel) {
                view.showQueryResult(snowUserInfoModel);
            }
        });
    }

    private void fetchUserInfoByNickname(String userName, int skiRanchId, HttpResponseHandler<SnowUserInfoModel> handler) {
        String url = RestApi.URL.Trail.GetPeoplesInfo;
        Map<String, Object> params = new HashMap<>();
        // The nickname is added to the map as given, with no encoding here.
        params.put("nickname", userName);
        params.put("ski_ranch_id", skiRanchId);
        HttpUtil.get(url, params, handler);
    }

    /**
     * Loads the ranch ranking and hands the model straight to showRank.
     */
    public void getRank(int skiRanchId) {
        fetchUserRank(skiRanchId, new DefaultHttpResponseHandler<UserRankModel>() {
            @Override
            public void onSuccess(int statusCode, UserRankModel userRankModel) {
                handleRankLoaded(statusCode, userRankModel);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                ToastUtils.show(activity, error.getMsg());
            }

            public void handleRankLoaded(int statusCode, UserRankModel userRankModel) {
                view.showRank(userRankModel);
            }
        });
    }

    private void fetchUserRank(int skiRanchId, HttpResponseHandler<UserRankModel> handler) {
        String url = RestApi.URL.Trail.GetUserRank;
        Map<String, Object> params = new HashMap<>();
        params.put("ski_ranch_id", skiRanchId);
        HttpUtil.get(url, params, handler);
    }

    /**
     * A non-zero roomid adds the friends to that room; 0 creates a new room.
     */
    public void createChat(List<UserBean> friends, final int roomid, int skiRanchId, final int roomtype) {
        postChatCreate(friends, roomid, skiRanchId, new DefaultHttpResponseHandler<ChatDataModel>() {
            @Override
            public void onSuccess(int statusCode, ChatDataModel chatDataModel) {
                handleChatCreated(statusCode, chatDataModel);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                // Failure shows the message through the view, and the activity stays open.
                view.showToast(error.getMsg());
            }

            // If user names come back, the chat room screen opens with 1 and an InviteSucceedModel
            // carrying those names is posted. If roomid is 0, a screen with roomtype is also
            // opened, so both can open. The activity finishes after every success.
            public void handleChatCreated(int statusCode, ChatDataModel chatDataModel) {
                if (chatDataModel != null && chatDataModel.getData() != null &&
                        chatDataModel.getData().getUser_names() != null &&
                        !chatDataModel.getData().getUser_names().equals("")) {
                    ToggleActivityUtils.toChatRoomActivity(activity, 1);
                    InviteSucceedModel inviteSucceedModel = new InviteSucceedModel();
                    inviteSucceedModel.setNickname(chatDataModel.getData().getUser_names());
                    HermesEventBus.getDefault().post(inviteSucceedModel);
                }

                if (roomid==0) {
                    ToggleActivityUtils.toChatRoomActivity(activity, roomtype);
                }
                activity.finish();
            }
        });
    }

    private void postChatCreate(List<UserBean> friends, int id, int skiRanchId,
                                HttpResponseHandler<ChatDataModel> handler) {
        // ids stays null for a null or empty friend list and is sent as null under user_ids.
        int[] ids = null;
        if (friends != null && friends.size() > 0) {
            // Each slot holds the id of the friend at the same index.
            ids = new int[friends.size()];
            for (int i = 0; i < friends.size(); i++) {
                ids[i] = friends.get(i).getId();
            }
        }

        // Picks the endpoint: add members to room id, or create a room named by a fixed string
        // literal at skiRanchId.
        if (id != 0) {
            String url = RestApi.URL.Trail.ChatAddMember;
            Map<String, Object> params = new HashMap<>();
            params.put("room_id", id);
            params.put("user_ids", ids);
            HttpUtil.post(url, params, handler);
        } else {
            String url = RestApi.URL.Trail.CreateChat;
            Map<String, Object> params = new HashMap<>();
            params.put("user_ids", ids);
            params.put("name", "滑呗集结群");
            params.put("ski_ranch_id", skiRanchId);
            HttpUtil.post(url, params, handler);
        }
    }

    /**
     * matchName is not sent; it is handed back to the view with the result. Failures are silently
     * ignored.
     */
    public void getMatchInfo(final String matchName) {
        fetchChallengeGame(new DefaultHttpResponseHandler<MatchInfoModel>() {
            @Override
            public void onSuccess(int statusCode, MatchInfoModel matchInfoModel) {
                handleMatchInfo(statusCode, matchInfoModel);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {

            }

            public void handleMatchInfo(int statusCode, MatchInfoModel matchInfoModel) {
                view.showMatchInfo(matchInfoModel, matchName);
            }
        });
    }

    private void fetchChallengeGame(DefaultHttpResponseHandler<MatchInfoModel> handler) {

        HttpUtil.get(RestApi.URL.Trail.ChallengeGame, handler);
    }

    /**
     * isDo picks enrolling or declining; success is ignored and failures show a toast.
     */
    public void doOrNotChallengeGame(int challengeId, boolean isDo) {
        postChallengeEnroll(challengeId, isDo, new DefaultHttpResponseHandler<CommonModel>() {
            @Override
            public void onSuccess(int statusCode, CommonModel commonModel) {
                handleEnrollResult(statusCode, commonModel);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                ToastUtils.show(activity, error.getMsg());
            }

            public void handleEnrollResult(int statusCode, CommonModel commonModel) {

            }
        });
    }

    private void postChallengeEnroll(int challengId, boolean isDo,
                                     DefaultHttpResponseHandler<CommonModel> handler) {
        // Example: challengeId 7 with isDo true posts to ChallengeGame + "/7/enroll"; with false,
        // ChallengeGame + "/7/not_enroll".
        String url = RestApi.URL.Trail.ChallengeGame + "/" + challengId;
        if (isDo) {
            url = url + "/enroll";
        } else {
            url = url + "/not_enroll";
        }

        Map<String, Object> params = new HashMap<>();
        // page=1 is sent as the only form field of this POST.
        params.put("page", 1);
        HttpUtil.post(url, params, handler);
    }
}
