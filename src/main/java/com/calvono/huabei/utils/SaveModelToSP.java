/*
 * Persists small pieces of app state in Android SharedPreferences, one named preference file per
 * kind of data, through static save, get and sometimes clear methods. Objects, lists and maps are
 * turned into a JSON string with JsonUtil before storing and parsed back on reading. Strings,
 * booleans, ints and longs are stored directly. Each save, get and clear method of a group must
 * use the same file name and key. Every write calls commit, so it finishes before the method
 * returns.
 */
package com.calvono.huabei.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.calvono.huabei.app.SkiboardApplication;
import com.calvono.huabei.model.AdModel;
import com.calvono.huabei.model.DyListTypeModel;
import com.calvono.huabei.model.HistoryTrailModel;
import com.calvono.huabei.model.NativePhotoModel;
import com.calvono.huabei.model.RemindSeeModel;
import com.calvono.huabei.model.SkiTrackModel;
import com.calvono.huabei.model.SnowRanchModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class SaveModelToSP {
    /**
     * Taken once, when the class is first loaded, and reused by every method. Methods therefore
     * need SkiboardApplication.getContext() to return a usable context by the time this class is
     * first touched.
     */
    private static Context appContext = SkiboardApplication.getContext();

    /**
     * 保存当前SkiTrackModel
     */
    public static void saveSkiTrackInfo(SkiTrackModel skiTrackModel) {
        // Each call replaces the whole stored JSON string, so only the last SkiTrackModel saved
        // can be read back.
        SharedPreferences sp = appContext.getSharedPreferences("key_current_skitrack", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("SPtoSkiTrackModel", JsonUtil.toJsonObj(skiTrackModel));
        // commit writes synchronously and blocks the calling thread until the preference file is
        // written. This is unlike apply, which returns at once.
        edit.commit();
    }

    /**
     * Reads the same file and key that saveSkiTrackInfo writes. Renaming either string on one side
     * only leaves the earlier data unreadable.
     */
    public static SkiTrackModel getSkiTrackInfo() {
        SharedPreferences sp = appContext.getSharedPreferences("key_current_skitrack", Context.MODE_PRIVATE);
        // If the key was never written, or the file was cleared, getString returns its default,
        // and that default is what JsonUtil parses.
        String jsonStr = sp.getString("SPtoSkiTrackModel", "");
        SkiTrackModel skiTrackModel = JsonUtil.jsonToObj(jsonStr, SkiTrackModel.class);
        return skiTrackModel;
    }

    /**
     * Returns the list last stored by saveUploadPhotoSpInfo, parsed back into NativePhotoModel
     * objects.
     */
    public static List<NativePhotoModel> getUploadPhotoSpInfo() {
        SharedPreferences sp = appContext.getSharedPreferences("key_save_upload_photo_info", Context.MODE_PRIVATE);
        String jsonStr = sp.getString("SPUploadPhotoSpInfo", "");
        // The empty anonymous TypeToken subclass keeps the generic element type, which erasure
        // would otherwise drop, so the JSON is read as NativePhotoModel elements.
        List<NativePhotoModel> uploadPhotoModels = JsonUtil.jsonToList(jsonStr, new TypeToken<List<NativePhotoModel>>() {
        }.getType());
        return uploadPhotoModels;
    }

    /**
     * Stores the whole list as one JSON array. To add or remove one photo, a caller must get the
     * list, change it and save it again.
     */
    public static void saveUploadPhotoSpInfo(List<NativePhotoModel> uploadPhotoModels) {
        SharedPreferences sp = appContext.getSharedPreferences("key_save_upload_photo_info", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("SPUploadPhotoSpInfo", JsonUtil.toJsonObj(uploadPhotoModels));
        edit.commit();

    }

    /**
     * Same JSON list pattern as the upload photos, but kept in its own preference file and key.
     */
    public static List<DyListTypeModel> getDyTypeSpInfo() {
        SharedPreferences sp = appContext.getSharedPreferences("save_dynamic_type_info", Context.MODE_PRIVATE);
        String jsonStr = sp.getString("SPDyTypeSpInfo", "");
        List<DyListTypeModel> list = JsonUtil.jsonToList(jsonStr, new TypeToken<List<DyListTypeModel>>() {
        }.getType());
        return list;
    }

    public static void saveDyTypeSpInfo(List<DyListTypeModel> list) {
        SharedPreferences sp = appContext.getSharedPreferences("save_dynamic_type_info", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("SPDyTypeSpInfo", JsonUtil.toJsonObj(list));
        edit.commit();
    }

    /**
     * Editor.clear removes every entry in this preference file, not just one key. This file holds
     * only the key this class writes, so later reads act as if nothing had been saved.
     */
    public static void clearUploadPhotoSpInfo() {
        SharedPreferences sp = appContext.getSharedPreferences("key_save_upload_photo_info", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.clear();
        edit.commit();

    }

    /**
     * 保存雪场上传图片的上传成功后的位置信息
     */

    public static Map<String, String> getSnowUploadedInfo() {
        // Reads a String-to-String map that was stored as one JSON object. The TypeToken tells
        // JsonUtil which key and value types to build.
        SharedPreferences sp = appContext.getSharedPreferences("key_save_snow_uploaded_info", Context.MODE_PRIVATE);
        String jsonStr = sp.getString("SPSnowUploadedInfo", "");
        Map<String, String> snowUploadedInfo = JsonUtil.jsonToMap(jsonStr, new TypeToken<Map<String, String>>() {
        }.getType());
        return snowUploadedInfo;
    }

    /**
     * Replaces the whole stored map, so a caller adding one entry must first get the current map
     * and merge into it.
     */
    public static void saveSnowUploadedInfo(Map<String, String> snowUploadedInfo) {
        SharedPreferences sp = appContext.getSharedPreferences("key_save_snow_uploaded_info", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("SPSnowUploadedInfo", JsonUtil.toJsonObj(snowUploadedInfo));
        edit.commit();

    }

    /**
     * Clears only the snow ranch file. The club and yard maps below live in separate files and
     * stay untouched.
     */
    public static void clearSnowUploadedInfo() {
        SharedPreferences sp = appContext.getSharedPreferences("key_save_snow_uploaded_info", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.clear();
        edit.commit();

    }

    /**
     * 保存滑雪俱乐部上传图片的上传成功后的位置信息
     */

    public static Map<String, String> getClubUploadedInfo() {
        // Same map pattern as the snow ranch data, kept apart by its own file name, so each
        // category can be saved and cleared on its own.
        SharedPreferences sp = appContext.getSharedPreferences("key_save_club_uploaded_info", Context.MODE_PRIVATE);
        String jsonStr = sp.getString("SPClubUploadedInfo", "");
        Map<String, String> clubUploadedInfo = JsonUtil.jsonToMap(jsonStr, new TypeToken<Map<String, String>>() {
        }.getType());
        return clubUploadedInfo;
    }

    public static void saveClubUploadedInfo(Map<String, String> clubUploadedInfo) {
        // Overwrites the club map in a single commit.
        SharedPreferences sp = appContext.getSharedPreferences("key_save_club_uploaded_info", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("SPClubUploadedInfo", JsonUtil.toJsonObj(clubUploadedInfo));
        edit.commit();

    }

    /**
     * Clears the whole club file, so getClubUploadedInfo then reads the never-saved default.
     */
    public static void clearClubUploadedInfo() {
        SharedPreferences sp = appContext.getSharedPreferences("key_save_club_uploaded_info", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.clear();
        edit.commit();

    }

    /**
     * 保存滑道上传图片的上传成功后的位置信息
     */

    public static Map<String, String> getYardUploadedInfo() {
        // Third copy of the map pattern, using its own file and key.
        SharedPreferences sp = appContext.getSharedPreferences("key_save_yard_uploaded_info", Context.MODE_PRIVATE);
        String jsonStr = sp.getString("SPYardUploadedInfo", "");
        Map<String, String> yardUploadedInfo = JsonUtil.jsonToMap(jsonStr, new TypeToken<Map<String, String>>() {
        }.getType());
        return yardUploadedInfo;
    }

    public static void saveYardUploadedInfo(Map<String, String> yardUploadedInfo) {
        SharedPreferences sp = appContext.getSharedPreferences("key_save_yard_uploaded_info", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("SPYardUploadedInfo", JsonUtil.toJsonObj(yardUploadedInfo));
        edit.commit();

    }

    /**
     * Clears the whole yard file; the other two upload maps keep their data.
     */
    public static void clearYardUploadedInfo() {
        SharedPreferences sp = appContext.getSharedPreferences("key_save_yard_uploaded_info", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.clear();
        edit.commit();

    }

    /**
     * 保存上传界面的值
     */
    public static void saveUploadFromWhere(String value) {
        // Stores the raw string without JSON conversion, so getUploadFromWhere returns exactly the
        // value passed here.
        SharedPreferences sp = appContext.getSharedPreferences("key_save_upload_from_where_info", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("SPUploadFromWhere", value);
        edit.commit();
    }

    /**
     * Returns an empty string until saveUploadFromWhere has been called.
     */
    public static String getUploadFromWhere() {
        SharedPreferences sp = appContext.getSharedPreferences("key_save_upload_from_where_info", Context.MODE_PRIVATE);
        return sp.getString("SPUploadFromWhere", "");
    }

    /**
     * 保存轨迹数据
     */
    public static void saveTrailHeadDataSpInfo(List<HistoryTrailModel.DataBean.TracksBean> list) {
        // The file name and the key here differ in wording. Both must match the strings in
        // getTrailHeadDataSpInfo and clearTrailHeadDatas, or the three methods stop seeing the
        // same data.
        SharedPreferences sp = appContext.getSharedPreferences("key_save_unupload_trail_data_info", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("SPTrailHeadDataInfo", JsonUtil.toJsonObj(list));
        edit.commit();
    }

    /**
     * Parses the stored JSON array back into the nested TracksBean type.
     */
    public static List<HistoryTrailModel.DataBean.TracksBean> getTrailHeadDataSpInfo() {
        SharedPreferences sp = appContext.getSharedPreferences("key_save_unupload_trail_data_info", Context.MODE_PRIVATE);
        String jsonStr = sp.getString("SPTrailHeadDataInfo", "");
        List<HistoryTrailModel.DataBean.TracksBean> list = JsonUtil.jsonToList(jsonStr, new TypeToken<List<HistoryTrailModel.DataBean.TracksBean>>() {
        }.getType());
        return list;
    }

    /**
     * Removes the saved track list by clearing its whole preference file.
     */
    public static void clearTrailHeadDatas() {
        SharedPreferences sp = appContext.getSharedPreferences("key_save_unupload_trail_data_info", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.clear();
        edit.commit();
    }

    /**
     * 保存电池电量过低的提示值
     */
    public static void saveBatteryTooLowSpInfo(boolean b) {
        // Stored as a plain boolean, with no JSON step.
        SharedPreferences sp = appContext.getSharedPreferences("key_save_battery_hint_info", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putBoolean("SPBatteryTooLowInfo", b);
        edit.commit();
    }

    public static boolean getBatteryTooLowSpInfo() {
        SharedPreferences sp = appContext.getSharedPreferences("key_save_battery_hint_info", Context.MODE_PRIVATE);
        // Gives false until saveBatteryTooLowSpInfo has stored a value.
        return sp.getBoolean("SPBatteryTooLowInfo", false);
    }

    /**
     * 保存雪场的GPS信息
     */
    public static SnowRanchModel.DataBean.PhotoWallsBean getSnowRanchGpsSpInfo() {
        // Holds one PhotoWallsBean object, not a list. Each save replaces the previous one.
        SharedPreferences sp = appContext.getSharedPreferences("key_save_snow_ranch_gps_info", Context.MODE_PRIVATE);
        String jsonStr = sp.getString("SPtoSnowRanchGps", "");
        return JsonUtil.jsonToObj(jsonStr, SnowRanchModel.DataBean.PhotoWallsBean.class);

    }

    /**
     * Serializes the single bean to a JSON object string under the same key that
     * getSnowRanchGpsSpInfo reads.
     */
    public static void saveSnowRanchGpsSpInfo(SnowRanchModel.DataBean.PhotoWallsBean photoWallsBean) {
        SharedPreferences sp = appContext.getSharedPreferences("key_save_snow_ranch_gps_info", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("SPtoSnowRanchGps", JsonUtil.toJsonObj(photoWallsBean));
        edit.commit();
    }

    /**
     * 保存提醒看的UserModel
     */
    public static void saveRemindSeeSpInfo(List<RemindSeeModel.DataBean.UsersBean> usersBeen) {
        // Stores the UsersBean list as one JSON array, replacing any list saved before.
        SharedPreferences sp = appContext.getSharedPreferences("key_save_remind_see_info", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("SPRemindSeeInfo", JsonUtil.toJsonObj(usersBeen));
        edit.commit();
    }

    /**
     * Reads the list back using the nested UsersBean element type carried by the TypeToken.
     */
    public static List<RemindSeeModel.DataBean.UsersBean> getRemindSeeSpInfo() {
        SharedPreferences sp = appContext.getSharedPreferences("key_save_remind_see_info", Context.MODE_PRIVATE);
        String jsonStr = sp.getString("SPRemindSeeInfo", "");
        List<RemindSeeModel.DataBean.UsersBean> usersBeen = JsonUtil.jsonToList(jsonStr, new TypeToken<List<RemindSeeModel.DataBean.UsersBean>>() {
        }.getType());
        return usersBeen;
    }

    /**
     * Clearing the whole file drops the saved users, so the next get reads the never-saved
     * default.
     */
    public static void clearRemindSeeSpInfo() {
        SharedPreferences sp = appContext.getSharedPreferences("key_save_remind_see_info", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.clear();
        edit.commit();
    }

    /**
     * 保存动态搜索历史记录
     */
    public static void saveDySHSpInfo(List<String> stringList) {
        // The list is stored exactly as given, in the same order and with any duplicates. Trimming
        // or reordering the history is up to the caller.
        SharedPreferences sp = appContext.getSharedPreferences("key_save_dynamic_search_history_info", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("SPDySearchHistoryInfo", JsonUtil.toJsonObj(stringList));
        edit.commit();
    }

    public static List<String> getDySHSpInfo() {
        SharedPreferences sp = appContext.getSharedPreferences("key_save_dynamic_search_history_info", Context.MODE_PRIVATE);
        // Reads the history back in the order it was saved, because the list is kept as one JSON
        // array.
        String jsonStr = sp.getString("SPDySearchHistoryInfo", "");
        List<String> strings = JsonUtil.jsonToList(jsonStr, new TypeToken<List<String>>() {
        }.getType());
        return strings;
    }

    /**
     * 保存标签搜索历史记录
     */
    public static void saveLabelSHSpInfo(List<String> stringList) {
        // This key has no "SP" prefix, unlike most keys here. It must stay exactly as written in
        // both methods, or saved history can no longer be found.
        SharedPreferences sp = appContext.getSharedPreferences("key_save_label_search_history_info", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("LabelSHSpInfo", JsonUtil.toJsonObj(stringList));
        edit.commit();
    }

    public static List<String> getLabelSHSpInfo() {
        SharedPreferences sp = appContext.getSharedPreferences("key_save_label_search_history_info", Context.MODE_PRIVATE);
        String jsonStr = sp.getString("LabelSHSpInfo", "");
        List<String> strings = JsonUtil.jsonToList(jsonStr, new TypeToken<List<String>>() {
        }.getType());
        return strings;
    }

    /**
     * 保存雪场搜索历史记录
     */
    public static void saveResortHSpInfo(List<String> stringList) {
        // Another string-list history, with its own file and key. It has no clear method here, so
        // it can only be replaced by saving a new list.
        SharedPreferences sp = appContext.getSharedPreferences("key_save_resort_search_history_info", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("ResortHSpInfo", JsonUtil.toJsonObj(stringList));
        edit.commit();
    }

    public static List<String> getResortHSpInfo() {
        SharedPreferences sp = appContext.getSharedPreferences("key_save_resort_search_history_info", Context.MODE_PRIVATE);
        String jsonStr = sp.getString("ResortHSpInfo", "");
        List<String> strings = JsonUtil.jsonToList(jsonStr, new TypeToken<List<String>>() {
        }.getType());
        return strings;
    }

    /**
     * 保存照片墙搜索历史记录
     */
    public static void savePhotoWallSHInfo(List<String> stringList) {
        // Same string-list history pattern, stored under a separate file from the other search
        // histories.
        SharedPreferences sp = appContext.getSharedPreferences("key_save_photo_wall_sh_info", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("SPPhotoWallSHInfo", JsonUtil.toJsonObj(stringList));
        edit.commit();
    }

    public static List<String> getPhotoWallSHInfo() {
        SharedPreferences sp = appContext.getSharedPreferences("key_save_photo_wall_sh_info", Context.MODE_PRIVATE);
        String jsonStr = sp.getString("SPPhotoWallSHInfo", "");
        List<String> strings = JsonUtil.jsonToList(jsonStr, new TypeToken<List<String>>() {
        }.getType());
        return strings;
    }

    /**
     * 保存付款的类型
     */
    public static void savePayFromWhere(int wh) {
        // Stores the int directly, with no JSON step.
        SharedPreferences sp = appContext.getSharedPreferences("key_save_pay_from_where_info", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putInt("SPPayFromWhere", wh);
        edit.commit();
    }

    public static int getPayFromWhere() {
        SharedPreferences sp = appContext.getSharedPreferences("key_save_pay_from_where_info", Context.MODE_PRIVATE);
        // Returns 0 until savePayFromWhere has stored a value. A stored 0 therefore looks the same
        // as nothing stored.
        return sp.getInt("SPPayFromWhere", 0);
    }

    /**
     * 保存轨迹记录页面的广告
     */
    public static void saveTrackRecordedAd(List<AdModel> adModel) {
        // Each screen's ad list has its own file and key, so saving one screen's ads never
        // replaces another's.
        SharedPreferences sp = appContext.getSharedPreferences("save_track_recorded_ad_info", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("SPTrackRecordedAd", JsonUtil.toJsonObj(adModel));
        edit.commit();
    }

    public static List<AdModel> getTrackRecordedAd() {
        SharedPreferences sp = appContext.getSharedPreferences("save_track_recorded_ad_info", Context.MODE_PRIVATE);
        String jsonStr = sp.getString("SPTrackRecordedAd", "");
        // Returns the parsed list directly, typed by the AdModel TypeToken.
        return JsonUtil.jsonToList(jsonStr, new TypeToken<List<AdModel>>() {
        }.getType());
    }

    /**
     * 保存活动页面的广告
     */
    public static void saveActivityAd(List<AdModel> adModel) {
        // Same ad-list pattern as the track-recorded ads, in a separate file.
        SharedPreferences sp = appContext.getSharedPreferences("save_activity_ad_info", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("SPActivityAd", JsonUtil.toJsonObj(adModel));
        edit.commit();
    }

    public static List<AdModel> getActivityAd() {
        SharedPreferences sp = appContext.getSharedPreferences("save_activity_ad_info", Context.MODE_PRIVATE);
        String jsonStr = sp.getString("SPActivityAd", "");
        return JsonUtil.jsonToList(jsonStr, new TypeToken<List<AdModel>>() {
        }.getType());
    }

    /**
     * 保存我的页面的广告
     */
    public static void saveMyAd(List<AdModel> adModel) {
        // Same ad-list pattern, stored under its own file and key.
        SharedPreferences sp = appContext.getSharedPreferences("save_my_ad_info", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("SPMyAd", JsonUtil.toJsonObj(adModel));
        edit.commit();
    }

    public static List<AdModel> getMyAd() {
        SharedPreferences sp = appContext.getSharedPreferences("save_my_ad_info", Context.MODE_PRIVATE);
        String jsonStr = sp.getString("SPMyAd", "");
        return JsonUtil.jsonToList(jsonStr, new TypeToken<List<AdModel>>() {
        }.getType());
    }

    /**
     * 保存首页的广告
     */
    public static void saveHomePageAd(List<AdModel> adModels) {
        // Replaces the stored home page ad list as a whole.
        SharedPreferences sp = appContext.getSharedPreferences("save_home_page_ad_info", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("SPHomePageAd", JsonUtil.toJsonObj(adModels));
        edit.commit();
    }

    public static List<AdModel> getHomePageAd() {
        SharedPreferences sp = appContext.getSharedPreferences("save_home_page_ad_info", Context.MODE_PRIVATE);
        String jsonStr = sp.getString("SPHomePageAd", "");
        return JsonUtil.jsonToList(jsonStr, new TypeToken<List<AdModel>>() {
        }.getType());
    }

    /**
     * 保存商城的广告
     */
    public static void saveStoreAd(List<AdModel> adModels) {
        // Same ad-list pattern, kept apart from the other screens by its own file name.
        SharedPreferences sp = appContext.getSharedPreferences("save_store_ad_info", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("SPStoreAd", JsonUtil.toJsonObj(adModels));
        edit.commit();
    }

    public static List<AdModel> getStoreAd() {
        SharedPreferences sp = appContext.getSharedPreferences("save_store_ad_info", Context.MODE_PRIVATE);
        String jsonStr = sp.getString("SPStoreAd", "");
        return JsonUtil.jsonToList(jsonStr, new TypeToken<List<AdModel>>() {
        }.getType());
    }

    /**
     * 保存轨迹的广告
     */
    public static void saveTrackAd(List<AdModel> adModels) {
        // The file name and key here differ from the track-recorded ad pair above. The two lists
        // are stored separately and never overwrite each other.
        SharedPreferences sp = appContext.getSharedPreferences("save_track_ad_info", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("SPTrackAd", JsonUtil.toJsonObj(adModels));
        edit.commit();
    }

    public static List<AdModel> getTrackAd() {
        SharedPreferences sp = appContext.getSharedPreferences("save_track_ad_info", Context.MODE_PRIVATE);
        String jsonStr = sp.getString("SPTrackAd", "");
        return JsonUtil.jsonToList(jsonStr, new TypeToken<List<AdModel>>() {
        }.getType());
    }

    /**
     * 保存选中的装备
     */
    public static void saveSelectedEquip(List<String> stringList) {
        // Stores the selected items as one JSON array of strings, replacing any earlier selection.
        SharedPreferences sp = appContext.getSharedPreferences("key_save_selected_equip_info", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("SPSelectedEquip", JsonUtil.toJsonObj(stringList));
        edit.commit();
    }

    public static List<String> getSelectedEquip() {
        SharedPreferences sp = appContext.getSharedPreferences("key_save_selected_equip_info", Context.MODE_PRIVATE);
        String jsonStr = sp.getString("SPSelectedEquip", "");
        return JsonUtil.jsonToList(jsonStr, new TypeToken<List<String>>() {
        }.getType());
    }

    /**
     * Clears the selection file, so getSelectedEquip then reads the never-saved default.
     */
    public static void clearSelectedEquip() {
        SharedPreferences sp = appContext.getSharedPreferences("key_save_selected_equip_info", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.clear();
        edit.commit();
    }

    /**
     * 保存雪场库更新时间
     */
    public static void saveRanchUpdateTime(long lo) {
        // Stores the long as given, with no conversion or unit change.
        SharedPreferences sp = appContext.getSharedPreferences("key_save_update_ranch_time", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putLong("SPUpdateRanchTime", lo);
        edit.commit();
    }

    public static long getRanchUpdateTime() {
        SharedPreferences sp = appContext.getSharedPreferences("key_save_update_ranch_time", Context.MODE_PRIVATE);
        // Returns 0 until a time has been saved, which is smaller than any positive stored value.
        return sp.getLong("SPUpdateRanchTime", 0);
    }

    /**
     * 保存轨迹状态
     */
    public static void saveTrailStatusSpInfo(boolean b) {
        // Stored as a plain boolean in a file of its own.
        SharedPreferences sp = appContext.getSharedPreferences("key_save_trail_status", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putBoolean("SPTrailStatusInfo", b);
        edit.commit();
    }

    public static boolean getTrailStatusSpInfo() {
        SharedPreferences sp = appContext.getSharedPreferences("key_save_trail_status", Context.MODE_PRIVATE);
        // Returns false until saveTrailStatusSpInfo stores a value.
        return sp.getBoolean("SPTrailStatusInfo", false);
    }

    /**
     * 保存声音列表信息
     */
    public static Map<Integer, Integer> getSoundListInfo() {
        // Reads back an Integer-to-Integer map. The TypeToken gives JsonUtil the Integer key and
        // value types it needs to build that map from the JSON.
        SharedPreferences sp = appContext.getSharedPreferences("key_save_sound_list_info", Context.MODE_PRIVATE);
        String jsonStr = sp.getString("SPSoundListInfo", "");
        return JsonUtil.jsonToMap(jsonStr, new TypeToken<Map<Integer, Integer>>() {
        }.getType());
    }

    /**
     * Replaces the whole map in one write. To change one entry, get the map, update it and save it
     * again.
     */
    public static void saveSoundListInfo(Map<Integer, Integer> sL) {
        SharedPreferences sp = appContext.getSharedPreferences("key_save_sound_list_info", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("SPSoundListInfo", JsonUtil.toJsonObj(sL));
        edit.commit();
    }
}
