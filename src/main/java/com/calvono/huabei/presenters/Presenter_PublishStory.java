/*
 * Publishes a story draft by uploading its local media one item at a time and then posting the
 * collected resource list. upFiles stores the draft and sends message 100 to an UploadImgsHandler,
 * which calls back this presenter's uploadNext(index). Each item is either copied straight into
 * resultList or compressed and uploaded (token request, then form upload), and each success sends
 * message 100 again. Once the index reaches the end of resources, publishStory sends the list with
 * POST or PUT. Articles take their own three-step chain, pubArtFirst to pubArtThird; any failure
 * stops its chain and posts IsSendAgainEveBus(true).
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.app.HBCache;
import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.handler.UploadImgsHandler;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.DynamicListModel;
import com.calvono.huabei.model.IsSendAgainEveBus;
import com.calvono.huabei.model.PublishStoryModel;
import com.calvono.huabei.model.RemindSeeModel;
import com.calvono.huabei.model.ResortLikeAndCommEveBus;
import com.calvono.huabei.model.ShowPublishedDyEveBus;
import com.calvono.huabei.model.TempPubStoryModel;
import com.calvono.huabei.model.UploadPhotoHeadInfo;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_PublishStory;
import com.calvono.huabei.utils.JsonUtil;
import com.calvono.huabei.utils.PhotoUtil;
import com.calvono.huabei.utils.SaveModelToSP;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 发布雪道故事（攻略）的 presenter
 */

public class Presenter_PublishStory implements UploadImgsHandler.UploadNextListener {
    /**
     * Finished after a successful publish, so the screen closes only on success.
     */
    private Activity activity;
    private Inter_PublishStory view;
    private UploadImgsHandler uploadHandler;
    /**
     * Draft being published; set in upFiles and read again by uploadNext when the last index is
     * passed.
     */
    private TempPubStoryModel draft;
    /**
     * resources is the draft's own resource list, so path changes made during compression land in
     * the draft; resultList gathers the entries sent to the server, each tagged with its original
     * index through setPos.
     */
    private List<PublishStoryModel> resources, resultList;
    /**
     * Entries removed while editing; postStory appends them to resultList so the server receives
     * them along with the kept ones.
     */
    private List<PublishStoryModel> deletedList;
    /**
     * Only the value 2 changes behaviour: postStory then sends a PUT to the existing story instead
     * of a POST.
     */
    private int fromWhere;
    /**
     * Appended to the story URL for the PUT when fromWhere is 2.
     */
    private int storyId;

    public Presenter_PublishStory(Activity activity, Inter_PublishStory view) {
        this.activity = activity;
        this.view = view;
    }

    //提交 编辑数据之后 发布

    public void upFiles(TempPubStoryModel model) {
        // With no resources the story is posted at once; otherwise message 100 starts the upload
        // loop and publishStory runs only after uploadNext sees an index past the end.
        view.showProgressBar();
        draft = model;
        resources = draft.getResources();
        // A fresh list per call, so a resend after a failure does not carry over entries from the
        // earlier attempt.
        resultList = new ArrayList<>();

        //上传图片
        if (resources != null && resources.size() > 0) {
            uploadHandler = new UploadImgsHandler(this);
            uploadHandler.sendEmptyMessage(100);
        } else {
            //发布
            publishStory(draft);
        }
    }

    /**
     * Must be called before publishing for an edit to go out as a PUT; storyId_ is only used when
     * from is 2.
     */
    public void setFromWhere(int from, int storyId_) {
        fromWhere = from;
        storyId = storyId_;
    }

    /**
     * The list is kept by reference and later added into resultList, not copied.
     */
    public void setDeLData(List<PublishStoryModel> list_) {
        deletedList = list_;
    }

    /**
     * First step of uploading one resource: fetches an upload token, then hands the same item and
     * pos to publishPicSecond. uploadNext calls this from its worker thread.
     */
    public void publishPicFirst(final PublishStoryModel data, final int pos) {
        requestPicToken(data, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int responseCode, Object responseBody) {
                handleUploadToken(responseCode, (UploadPhotoHeadInfo) responseBody);
            }

            public void handleUploadToken(int statusCode, UploadPhotoHeadInfo photoHeadInfo) {
                publishPicSecond(data, photoHeadInfo, pos);
            }

            @Override
            public void onFalure(int errorCode, ErrorInfo errorInfo) {
                view.hideProgressBar();
                view.showToast(errorInfo.getMsg());
                // No message 100 is sent on failure, so the loop halts here and publishStory never
                // runs for this attempt.
                HermesEventBus.getDefault().post(new IsSendAgainEveBus(true));
            }
        });
    }

    //获取图片的上传token
    private void requestPicToken(PublishStoryModel data, HttpResponseHandler<UploadPhotoHeadInfo> httpResponseHandler) {
        // Asks for a video token only when the type is exactly "Video"; "Picture" and any other
        // type get a picture token.
        String url = RestApi.URL.HomePage.StoryYouPai;
        Map<String, Object> params = new HashMap<>();

        if (data.getType().equals("Video")) {
            params.put("type", "video");//视频
        } else {
            params.put("type", "picture");//图片
        }

        HttpUtil.get(url, params, httpResponseHandler);
    }

    /**
     * Second step: uploads the file with the token, parses the JSON reply into a new entry and
     * then sends message 100 to move to the next index.
     */
    public void publishPicSecond(final PublishStoryModel source, UploadPhotoHeadInfo headInfo, final int pos) {

        uploadPicture(source, headInfo, new DefaultHttpResponseHandler<Object>() {
            @Override
            public void onSuccess(int responseCode, Object responseBody) {
                String url_ = "";
                int width_ = 0, height_ = 0;

                // Types other than "Picture" and "Video" add nothing here, but the loop still
                // advances.
                switch (source.getType()) {
                    case "Picture":
                        // For a reply such as
                        // {"url":"/a.jpg","image-width":800,"image-height":600}, the entry gets
                        // path "/a.jpg" and size 800x600. With no "url" key it gets an empty path
                        // and 0x0. If parsing fails partway, the fields already read are kept.
                        String json_st = JsonUtil.toJsonObj(responseBody);
                        try {
                            JSONObject jsonObject_st = new JSONObject(json_st);
                            if (jsonObject_st.has("url")) {
                                url_ = jsonObject_st.getString("url");
                                width_ = jsonObject_st.getInt("image-width");
                                height_ = jsonObject_st.getInt("image-height");
                            } else {
                                url_ = "";
                                width_ = 0;
                                height_ = 0;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        //放入集合
                        PublishStoryModel pic = new PublishStoryModel();
                        pic.setPos(pos);
                        pic.setType("Picture");
                        pic.setPath(url_);
                        pic.setTitle(source.getTitle());
                        pic.setWidth(width_);
                        pic.setHeight(height_);
                        resultList.add(pic);
                        break;

                    case "Video":
                        String json_st_v = JsonUtil.toJsonObj(responseBody);
                        try {
                            JSONObject jsonObject_st = new JSONObject(json_st_v);
                            if (jsonObject_st.has("url")) {
                                url_ = jsonObject_st.getString("url");
                            } else {
                                url_ = "";
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        //放入集合
                        PublishStoryModel video = new PublishStoryModel();
                        video.setPos(pos);
                        video.setType("Video");
                        video.setPath(url_);
                        video.setTitle(source.getTitle());
                        resultList.add(video);
                        break;
                }

                // Sent whether or not a url was found, so an item with an empty path still goes
                // into the final list.
                uploadHandler.sendEmptyMessage(100);
            }

            @Override
            public void onFalure(int errorCode, ErrorInfo errorInfo) {
                view.hideProgressBar();
                view.showToast(errorInfo.getMsg());
                HermesEventBus.getDefault().post(new IsSendAgainEveBus(true));
            }
        });
    }

    //上传图片
    private void uploadPicture(PublishStoryModel source,
                               UploadPhotoHeadInfo headInfo, HttpResponseHandler<Object> httpResponseHandler) {

        // The upload goes to UPYUN_URL plus the token's bucket. The policy and signature from the
        // token response travel as form fields, and the local file at the item's path is sent as
        // "file".
        String url = RestApi.URL.UPYUN_URL + headInfo.getData().getUpload_url_with_token().getBucket();
        Map<String, Object> params = new HashMap<>();
        params.put("policy", headInfo.getData().getUpload_url_with_token().getPolicy());
        params.put("signature", headInfo.getData().getUpload_url_with_token().getSignature());

        Map<String, Object> mSource = new HashMap<>();
        mSource.put("file", new File(source.getPath()));
        HttpUtil.postForm(url, params, mSource, httpResponseHandler);
    }

    //完成 编辑内容 发布 保存
    public void publishStory(TempPubStoryModel draft) {
        // Final step of the story flow. On success it clears the stored remind-see users and three
        // cache folders, posts two refresh events and closes the activity.
        postStory(draft, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int responseCode, Object responseBody) {
                handlePostResult(responseCode, (CommonModel) responseBody);
            }

            public void handlePostResult(int statusCode, CommonModel model) {
                view.hideProgressBar();
                // Status 0 shows the server's message; any other status is treated as a save and
                // shows a fixed toast.
                if (draft.getStatus() == 0) {    //发布
                    if (model != null) {
                        view.showToast("" + model.getMsg());
                    }
                } else {    //保存
                    view.showToast("保存成功！");
                }

                //清除 提醒谁看 的信息
                SaveModelToSP.clearRemindSeeSpInfo();

                //清除 图片、视频截取 的缓存文件夹
                HBCache.clearCacheThisDir(HBCache.DirType.MATERIAL);
                // MATERIAL is also where uploadNext writes compressed pictures, so the copies made
                // for this upload are removed here.
                HBCache.clearCacheThisDir(HBCache.DirType.PRODUCT);
                HBCache.clearCacheThisDir(HBCache.DirType.VIDEOPICCUT);

                HermesEventBus.getDefault().post(new ResortLikeAndCommEveBus(true));
                HermesEventBus.getDefault().post(new ShowPublishedDyEveBus(true));
                activity.finish();
            }

            @Override
            public void onFalure(int errorCode, ErrorInfo errorInfo) {
                view.hideProgressBar();
                view.showToast(errorInfo.getMsg());
                HermesEventBus.getDefault().post(new IsSendAgainEveBus(true));
            }
        });
    }

    private void postStory(TempPubStoryModel data, HttpResponseHandler<CommonModel> httpResponseHandler) {
        //默认发布雪道故事攻略
        String url = RestApi.URL.HomePage.PublishRanchStrategy;

        // Turns the stored remind-see users into an id array. For users with ids 3 and 9 this
        // gives [3, 9]. With none stored, user_ids is sent as null.
        List<RemindSeeModel.DataBean.UsersBean> list = SaveModelToSP.getRemindSeeSpInfo();
        int[] user = null;
        if (list != null && list.size() > 0) {
            user = new int[list.size()];
            for (int w = 0; w < list.size(); w++) {
                user[w] = list.get(w).getId();
            }
        }

        Map<String, Object> params = new HashMap<>();
        params.put("category", data.getCategory());
        // topics and ski_ranch_ids are left out when null. category, status and title are always
        // sent.
        if (data.getTopics() != null) {
            params.put("topics", data.getTopics());
        }

        if (data.getSki_ranch_ids() != null) {
            params.put("ski_ranch_ids", data.getSki_ranch_ids());
        }

        params.put("status", data.getStatus());
        params.put("title", data.getTitle());

        //编辑的时候，把之前删除的资源id的list加上去
        if (deletedList != null && deletedList.size() > 0) {
            resultList.addAll(deletedList);
        }

        params.put("resources", resultList);
        params.put("user_ids", user);

        //发布编辑的攻略
        if (fromWhere == 2) {
            // For example, storyId 57 gives PublishRanchStrategy + "/57"; new stories POST to the
            // base URL.
            HttpUtil.put(RestApi.URL.HomePage.PublishRanchStrategy + "/" + storyId, params, httpResponseHandler);
        } else {
            HttpUtil.post(url, params, httpResponseHandler);
        }
    }

    //获取草稿详情
    public void getDraftDetail(final String draftId) {
        // Uses the second progress bar. The draft's activity is shown only when the response, its
        // data and the activity are all non-null; otherwise the bar just hides.
        view.showProgressBar2();
        requestDraftDetail(draftId, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int responseCode, Object responseBody) {
                handleDraftDetail(responseCode, (DynamicListModel) responseBody);
            }

            public void handleDraftDetail(int statusCode, DynamicListModel listModel) {
                view.hideProgressBar2();
                if (listModel != null && listModel.getData() != null && listModel.getData().getActivity() != null) {
                    view.showDatas(listModel.getData().getActivity());
                }
            }

            @Override
            public void onFalure(int errorCode, ErrorInfo errorInfo) {
                view.hideProgressBar2();
                view.showToast(errorInfo.getMsg());
            }
        });
    }

    private void requestDraftDetail(String id, HttpResponseHandler<DynamicListModel> httpResponseHandler) {
        // The draft is fetched as a single dynamic at GetDynamicList + "/" + id.
        String url = RestApi.URL.Dynamic.GetDynamicList + "/" + id;
        HttpUtil.get(url, httpResponseHandler);
    }

    //发表文章-1-获取上传token
    public void pubArtFirst(final TempPubStoryModel draft) {
        // Article step 1: fetches an upload token, then pubArtSecond uploads the cover with it.
        view.showProgressBar();
        requestArticleToken(new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int responseCode, Object responseBody) {
                handleArticleToken(responseCode, (UploadPhotoHeadInfo) responseBody);
            }

            public void handleArticleToken(int statusCode, UploadPhotoHeadInfo photoHeadInfo) {
                pubArtSecond(draft, photoHeadInfo);
            }

            @Override
            public void onFalure(int errorCode, ErrorInfo errorInfo) {
                view.hideProgressBar();
                view.showToast(errorInfo.getMsg());
                HermesEventBus.getDefault().post(new IsSendAgainEveBus(true));
            }
        });
    }

    //获取发表文章的token
    private void requestArticleToken(HttpResponseHandler<UploadPhotoHeadInfo> httpResponseHandler) {
        // Unlike the story token request, no type parameter is sent here.
        String url = RestApi.URL.Dynamic.getUploadArticleToken;
        HttpUtil.get(url, httpResponseHandler);
    }

    //发表文章-2-上传封面
    public void pubArtSecond(final TempPubStoryModel draft, UploadPhotoHeadInfo headInfo) {
        //上传封面
        uploadCover(draft, headInfo, new DefaultHttpResponseHandler<Object>() {
            // Replaces the draft's local cover path with the uploaded url. A reply without "url",
            // or one that fails to parse, leaves an empty cover path, and the article is still
            // published.
            @Override
            public void onSuccess(int responseCode, Object responseBody) {
                String url_st = "";
                String json_st = JsonUtil.toJsonObj(responseBody);
                try {
                    JSONObject jsonObject_st = new JSONObject(json_st);
                    if (jsonObject_st.has("url")) {
                        url_st = jsonObject_st.getString("url");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                draft.setCover_path(url_st);
                pubArtThird(draft);
            }

            @Override
            public void onFalure(int errorCode, ErrorInfo errorInfo) {
                view.hideProgressBar();
                view.showToast(errorInfo.getMsg());
                HermesEventBus.getDefault().post(new IsSendAgainEveBus(true));
            }
        });
    }

    //发表文章-第三步

    public void pubArtThird(TempPubStoryModel draft) {
        // Article step 3. It differs from publishStory's success path in two ways: it does not
        // clear the cache folders and does not post ResortLikeAndCommEveBus.
        publishArticle(draft, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int responseCode, Object responseBody) {
                handlePublishResult(responseCode, (CommonModel) responseBody);
            }

            public void handlePublishResult(int statusCode, CommonModel model) {
                view.hideProgressBar();
                if (model != null) {
                    view.showToast("" + model.getMsg());
                }

                //清除 提醒谁看 的信息
                SaveModelToSP.clearRemindSeeSpInfo();

                HermesEventBus.getDefault().post(new ShowPublishedDyEveBus(true));
                activity.finish();
            }

            @Override
            public void onFalure(int errorCode, ErrorInfo errorInfo) {
                view.hideProgressBar();
                view.showToast(errorInfo.getMsg());
                HermesEventBus.getDefault().post(new IsSendAgainEveBus(true));
            }
        });
    }

    //上传发表文章的封面图

    private void uploadCover(TempPubStoryModel draft,
                             UploadPhotoHeadInfo headInfo, HttpResponseHandler<Object> httpResponseHandler) {

        // Runs before pubArtSecond overwrites the cover path, so getCover_path here is still the
        // local file.
        String url = RestApi.URL.UPYUN_URL + headInfo.getData().getUpload_url_with_token().getBucket();
        Map<String, Object> params = new HashMap<>();
        params.put("policy", headInfo.getData().getUpload_url_with_token().getPolicy());
        params.put("signature", headInfo.getData().getUpload_url_with_token().getSignature());

        Map<String, Object> mSource = new HashMap<>();
        mSource.put("file", new File(draft.getCover_path()));
        HttpUtil.postForm(url, params, mSource, httpResponseHandler);
    }

    //发表文章
    private void publishArticle(TempPubStoryModel data, HttpResponseHandler<CommonModel> httpResponseHandler) {
        String url = RestApi.URL.Dynamic.PublishArticle;

        // Builds user_ids the same way as postStory: null when no remind-see users are stored.
        List<RemindSeeModel.DataBean.UsersBean> list = SaveModelToSP.getRemindSeeSpInfo();
        int[] user = null;
        if (list != null && list.size() > 0) {
            user = new int[list.size()];
            for (int w = 0; w < list.size(); w++) {
                user[w] = list.get(w).getId();
            }
        }

        Map<String, Object> params = new HashMap<>();

        // The draft title is sent as "desc". Topics and ranch ids are sent even when null, unlike
        // in postStory.
        params.put("desc", data.getTitle());
        params.put("topics", data.getTopics());
        params.put("ski_ranch_ids", data.getSki_ranch_ids());
        params.put("cover_path", data.getCover_path());
        params.put("url", data.getUrl()); //文章的path
        params.put("category", data.getCategory());
        params.put("user_ids", user);

        HttpUtil.post(url, params, httpResponseHandler);
    }

    /**
     * Called once per index by the upload handler. A negative index does nothing, and an index at
     * or past the end publishes the story.
     */
    @Override
    public void uploadNext(final int index) {
        if (index < 0) {
            return;
        }
        if (index >= resources.size()) {
            publishStory(draft);
        } else {
            //轨迹
            if (resources.get(index).getType().equals("Track")) {
                // Tracks are not uploaded; an entry with track id and id is added and the loop
                // moves on at once, on the caller's thread.
                PublishStoryModel source = new PublishStoryModel();
                source.setPos(index);
                source.setType("Track");
                source.setTrack_id(resources.get(index).getTrack_id());
                source.setTitle(resources.get(index).getTitle());
                source.setId(resources.get(index).getId());
                resultList.add(source);

                uploadHandler.sendEmptyMessage(100);
                return;
            }

            // Compression and the token request run off the calling thread, so later callbacks and
            // the next message come from network handlers, not from here.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Items that are not drafts need uploading. Pictures are first compressed into
                    // a MATERIAL-folder file named by the current millisecond time, and the
                    // resource's path is pointed at that copy; videos are uploaded unchanged.
                    if (!resources.get(index).isDraft()) {
                        //压缩图片
                        if (resources.get(index).getType().equals("Picture")) {
                            final String path = HBCache.getHBCacheDirThisType(HBCache.DirType.MATERIAL) +
                                    File.separator + String.valueOf(System.currentTimeMillis()) + ".jpg";

                            PhotoUtil.compressImgFileSync(resources.get(index).getPath(), path, 800);
                            if (path != null && !path.equals("")) {
                                resources.get(index).setPath(path);
                            }
                        }
                        publishPicFirst(resources.get(index), index);
                    } else {
                        // Draft items are already on the server, so they are copied with their id
                        // and existing path. Types other than Picture and Video add nothing, but
                        // message 100 is still sent.
                        if (resources.get(index).getType().equals("Picture")) {
                            PublishStoryModel source = new PublishStoryModel();
                            source.setPos(index);
                            source.setType("Picture");
                            source.setWidth(resources.get(index).getWidth());
                            source.setHeight(resources.get(index).getHeight());
                            source.setTitle(resources.get(index).getTitle());
                            source.setPath(resources.get(index).getPath());
                            source.setId(resources.get(index).getId());
                            resultList.add(source);
                        } else if (resources.get(index).getType().equals("Video")) {
                            PublishStoryModel source = new PublishStoryModel();
                            source.setPos(index);
                            source.setType("Video");
                            source.setPath(resources.get(index).getPath());
                            source.setTitle(resources.get(index).getTitle());
                            source.setId(resources.get(index).getId());
                            resultList.add(source);
                        }
                        uploadHandler.sendEmptyMessage(100);
                    }

                }
            }).start();
        }
    }
}
