/*
 * Navigation helpers that build an Intent and start one screen per call, so callers never assemble
 * intents themselves; the browser helper starts nothing when its url is blank. Most methods name
 * the target activity class directly and attach their arguments as extras under string keys built
 * from the target's name and a tag. The receiving screen must read the same literal key with the
 * getter that matches the put type, or it quietly gets null or its default. Model objects travel
 * as Serializable, either directly or through a Bundle, and lists are wrapped in a one-element
 * outer ArrayList before being stored. Some helpers call overridePendingTransition right after
 * starting to choose the animations, and two open system Settings through startActivityForResult
 * with request code 0. The class has no fields, so the helpers share no state and can be called in
 * any order.
 */
package com.calvono.huabei.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;

import com.calvono.huabei.R;
import com.calvono.huabei.model.AdModel;
import com.calvono.huabei.model.DayRankModel;
import com.calvono.huabei.model.DynamicModel;
import com.calvono.huabei.model.MedalModel;
import com.calvono.huabei.model.NativePhotoModel;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.PhotoWallModelInfo;
import com.calvono.huabei.model.VideoDetailModel;
import com.calvono.huabei.views.activity.AccountSafeActivity;
import com.calvono.huabei.views.activity.AgreementListActivity;
import com.calvono.huabei.views.activity.ApplyCoachActivity;
import com.calvono.huabei.views.activity.ApplyNewClubActivity;
import com.calvono.huabei.views.activity.ApplyNewWallActivity;
import com.calvono.huabei.views.activity.ApplyNoticeActivity;
import com.calvono.huabei.views.activity.ApplyUploadActivity;
import com.calvono.huabei.views.activity.ApproveApplyActivity;
import com.calvono.huabei.views.activity.AreaCodeListActivity;
import com.calvono.huabei.views.activity.ArticleDetailActivity;
import com.calvono.huabei.views.activity.AttractUserActivity;
import com.calvono.huabei.views.activity.BannerWebActivity;
import com.calvono.huabei.views.activity.BlackListActivity;
import com.calvono.huabei.views.activity.CareResortListActivity;
import com.calvono.huabei.views.activity.ChallengeDetailActivity;
import com.calvono.huabei.views.activity.ChallengeWebviewActivity;
import com.calvono.huabei.views.activity.ChangeMassNameActivity;
import com.calvono.huabei.views.activity.ChargeSuccessActivity;
import com.calvono.huabei.views.activity.ChatRoomActivity;
import com.calvono.huabei.views.activity.ChatSettingActivity;
import com.calvono.huabei.views.activity.ClubActivityListActivity;
import com.calvono.huabei.views.activity.ClubBlackListActivity;
import com.calvono.huabei.views.activity.ClubDetailActivity;
import com.calvono.huabei.views.activity.ClubListActivity;
import com.calvono.huabei.views.activity.ClubRankH5Activity;
import com.calvono.huabei.views.activity.CommentAndStrategyActivity;
import com.calvono.huabei.views.activity.CommonWebviewActivity;
import com.calvono.huabei.views.activity.ComputerPictureUploadActivity;
import com.calvono.huabei.views.activity.ConfirmJoinMassActivity;
import com.calvono.huabei.views.activity.ContrastVideoActivity;
import com.calvono.huabei.views.activity.DeleteClubPhotoActivity;
import com.calvono.huabei.views.activity.DyMessageActivity;
import com.calvono.huabei.views.activity.DyPhotoScanActivity;
import com.calvono.huabei.views.activity.DyRepeatActivity;
import com.calvono.huabei.views.activity.DynamicDetailActivity;
import com.calvono.huabei.views.activity.DynamicSearchActivity;
import com.calvono.huabei.views.activity.EditClubIntroActivity;
import com.calvono.huabei.views.activity.EditMemberListActivity;
import com.calvono.huabei.views.activity.EditTeachContentActivity;
import com.calvono.huabei.views.activity.EditTextInfoActivity;
import com.calvono.huabei.views.activity.EditUserInfoActivity;
import com.calvono.huabei.views.activity.EditVideoActivity;
import com.calvono.huabei.views.activity.EquipActivity;
import com.calvono.huabei.views.activity.EquipDetailActivity;
import com.calvono.huabei.views.activity.GroupTwoCodeActivity;
import com.calvono.huabei.views.activity.HistoryTrailActivity;
import com.calvono.huabei.views.activity.HomepageSearchActivity;
import com.calvono.huabei.views.activity.ImportVideoActivity;
import com.calvono.huabei.views.activity.InstructorGradeActivity;
import com.calvono.huabei.views.activity.InsuranceDetailActivity;
import com.calvono.huabei.views.activity.InsuranceListActivity;
import com.calvono.huabei.views.activity.InviteListActivity;
import com.calvono.huabei.views.activity.InviteWindowActivity;
import com.calvono.huabei.views.activity.KeepLiveActivity;
import com.calvono.huabei.views.activity.LikeListActivity;
import com.calvono.huabei.views.activity.LoginActivity;
import com.calvono.huabei.views.activity.MainActivity;
import com.calvono.huabei.views.activity.MainTrackActivity;
import com.calvono.huabei.views.activity.MedalDetailActivity;
import com.calvono.huabei.views.activity.MedalsActivity;
import com.calvono.huabei.views.activity.MemberListActivity;
import com.calvono.huabei.views.activity.MessageActivity;
import com.calvono.huabei.views.activity.MyChallengeWebviewActivity;
import com.calvono.huabei.views.activity.MyDynamicListActivity;
import com.calvono.huabei.views.activity.MyMassActivity;
import com.calvono.huabei.views.activity.MyResortTicketActivity;
import com.calvono.huabei.views.activity.NewPhotoDetailActivity;
import com.calvono.huabei.views.activity.OfficialMessageActivity;
import com.calvono.huabei.views.activity.PerMessDetailActivity;
import com.calvono.huabei.views.activity.PerMessageActivity;
import com.calvono.huabei.views.activity.PerfectPersonalInfoActivity;
import com.calvono.huabei.views.activity.PersonalCareActivity;
import com.calvono.huabei.views.activity.PersonalCenterActivity;
import com.calvono.huabei.views.activity.PersonalFansActivity;
import com.calvono.huabei.views.activity.PhonePhotoActivity;
import com.calvono.huabei.views.activity.PhotoDetailActivity;
import com.calvono.huabei.views.activity.PhotosByDayActivity;
import com.calvono.huabei.views.activity.PhotosByTimeActivity;
import com.calvono.huabei.views.activity.PreviewPictureActivity;
import com.calvono.huabei.views.activity.PreviewVideoActivity;
import com.calvono.huabei.views.activity.PublishCommentActivity;
import com.calvono.huabei.views.activity.PublishDynamicActivity;
import com.calvono.huabei.views.activity.PublishRemindActivity;
import com.calvono.huabei.views.activity.PublishStoryActivity;
import com.calvono.huabei.views.activity.PublishStorySubActivity;
import com.calvono.huabei.views.activity.RaceActivity;
import com.calvono.huabei.views.activity.RaceDetailActivity;
import com.calvono.huabei.views.activity.RechargeActivity;
import com.calvono.huabei.views.activity.RegisterActivity;
import com.calvono.huabei.views.activity.RemoveMemberActivity;
import com.calvono.huabei.views.activity.ResortDynamicActivity;
import com.calvono.huabei.views.activity.ResortFilterByMineActivity;
import com.calvono.huabei.views.activity.ResortLocationActivity;
import com.calvono.huabei.views.activity.ResortTicketActivity;
import com.calvono.huabei.views.activity.ScanCodeActivity;
import com.calvono.huabei.views.activity.SearchActivity;
import com.calvono.huabei.views.activity.SeasonSummaryActivity;
import com.calvono.huabei.views.activity.SelectChatMenActivity;
import com.calvono.huabei.views.activity.SelectCityActivity;
import com.calvono.huabei.views.activity.SelectClubCityActivity;
import com.calvono.huabei.views.activity.SelectContrastVideoActivity;
import com.calvono.huabei.views.activity.SelectInstructorActivity;
import com.calvono.huabei.views.activity.SelectPictureActivity;
import com.calvono.huabei.views.activity.SelectTeachActivity;
import com.calvono.huabei.views.activity.SelectTeachPointsTypeActivity;
import com.calvono.huabei.views.activity.SelectTeachTypeActivity;
import com.calvono.huabei.views.activity.SelectTeacherActivity;
import com.calvono.huabei.views.activity.SelectVideoActivity;
import com.calvono.huabei.views.activity.SelfPhotosActivity;
import com.calvono.huabei.views.activity.SelfPointWBActivity;
import com.calvono.huabei.views.activity.SelfTeachActivity;
import com.calvono.huabei.views.activity.SettingActivity;
import com.calvono.huabei.views.activity.ShareMySkiRecordActivity;
import com.calvono.huabei.views.activity.ShopWebActivity;
import com.calvono.huabei.views.activity.ShowAdActivity;
import com.calvono.huabei.views.activity.ShowFullAdActivity;
import com.calvono.huabei.views.activity.ShowPictureActivity;
import com.calvono.huabei.views.activity.ShowTeachListActivity;
import com.calvono.huabei.views.activity.ShowTvVideoActivity;
import com.calvono.huabei.views.activity.ShowVideoActivity;
import com.calvono.huabei.views.activity.SkiGradeActivity;
import com.calvono.huabei.views.activity.SkiedRanchActivity;
import com.calvono.huabei.views.activity.SnowCommentActivity;
import com.calvono.huabei.views.activity.SnowCommentDetailActivity;
import com.calvono.huabei.views.activity.SnowResortDetailActivity;
import com.calvono.huabei.views.activity.SnowResortMapActivity;
import com.calvono.huabei.views.activity.StickLabelActivity;
import com.calvono.huabei.views.activity.StoryDetailActivity;
import com.calvono.huabei.views.activity.StoryDraftActivity;
import com.calvono.huabei.views.activity.StoryTrailActivity;
import com.calvono.huabei.views.activity.SysMessageActivity;
import com.calvono.huabei.views.activity.TeachDetailActivity;
import com.calvono.huabei.views.activity.TeachEvaluateActivity;
import com.calvono.huabei.views.activity.TeachUploadActivity;
import com.calvono.huabei.views.activity.TeacherDetailActivity;
import com.calvono.huabei.views.activity.TeacherSearchActivity;
import com.calvono.huabei.views.activity.TopicDetailActivity;
import com.calvono.huabei.views.activity.TrailDetailActivity;
import com.calvono.huabei.views.activity.TrailRankH5Activity;
import com.calvono.huabei.views.activity.TrailSettingActivity;
import com.calvono.huabei.views.activity.TrailSoundActivity;
import com.calvono.huabei.views.activity.TrailUploadSucceedActivity;
import com.calvono.huabei.views.activity.TvListActivity;
import com.calvono.huabei.views.activity.UnmassActivity;
import com.calvono.huabei.views.activity.UpdatePhoneActivity;
import com.calvono.huabei.views.activity.UpgradeHistoryActivity;
import com.calvono.huabei.views.activity.UploadProgressActivity;
import com.calvono.huabei.views.activity.UploadedActivity;
import com.calvono.huabei.views.activity.VideoDetailActivity;
import com.calvono.huabei.views.activity.WallActivity;
import com.calvono.huabei.views.activity.WeatherListActivity;
import com.calvono.huabei.views.activity.YouZanActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Each helper hands its caller to the Intent constructor together with a target class, which fixes
 * the component to that class inside the caller's own package. Every target therefore has to be
 * declared in this app's manifest, or startActivity throws ActivityNotFoundException. No intent
 * here sets a flag except the Context overload of toAttractUserActivity, so each screen is pushed
 * onto the caller's current task and Back returns to the caller.
 */
public class ToggleActivityUtils {


    /**
     * When the argument's static type is Activity, this overload is chosen over the Context one
     * below because Activity is the more specific type. It sets no extras and no flags, so the
     * target's getIntent().getExtras() is null and the invalid marker written by the other
     * overload reads as its default.
     */
    public static void toAttractUserActivity(Activity context) {
        Intent intent = new Intent(context, AttractUserActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到保活页面
     */
    public static void toKeepLiveActivity(Context context) {
        // No FLAG_ACTIVITY_NEW_TASK is set, so the context passed here should be an Activity; on
        // most Android versions the platform rejects an activity start from a non-Activity context
        // that lacks that flag.
        Intent intent = new Intent(context, KeepLiveActivity.class);
        context.startActivity(intent);
    }

    public static void toLoginActivity(Activity activity, boolean isFromOtherPage) {
        // isFromOtherPage is written as a primitive boolean, so the login screen has to read it
        // with getBooleanExtra; a getStringExtra on this key would return null.
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("LoginActivity_arg_from_other_page_bool",isFromOtherPage);
        activity.startActivity(intent);
    }
    /**
     * Reached only when the argument's static type is Context, for example a service or the
     * application object. An Activity argument binds to the overload above and gets none of the
     * extras or flags set here.
     */
    public static void toAttractUserActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AttractUserActivity.class);
        // This true marker is never written by the Activity overload, so a getBooleanExtra read
        // with default false tells the two entry paths apart.
        intent.putExtra("AttractUserActivity.tag_is_invalid", true);
        // NEW_TASK lets a non-Activity context start the screen at all. CLEAR_TOP finishes every
        // activity stacked above an existing AttractUserActivity in that task, so the screen ends
        // up on top with nothing left above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void toSnowResortDetailActivity(Activity activity, String resortId) {
        // The resort id goes out as a String here, while toSnowResortMapActivity sends its ranch
        // id as an int. Each receiving screen must use the getter that matches its own sender.
        Intent intent = new Intent(activity, SnowResortDetailActivity.class);
        intent.putExtra("SnowResortDetailActivity.tag_resort_id", resortId);
        activity.startActivity(intent);
    }

    public static void toRegisterActivity(Activity activity, int fromWhere) {
        // Only the from-where code is written. The third-party keys set by the six-argument
        // overload are absent, so on this path their getters return null or the int default.
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra("RegisterActivity_tag_from_where_request", fromWhere);
        activity.startActivity(intent);
    }

    public static void toUpdatePhoneActivity(Activity activity) {
        // No extras are attached, so the phone-update screen gets everything it needs from
        // elsewhere; getIntent().getExtras() is null there.
        Intent intent = new Intent(activity, UpdatePhoneActivity.class);
        activity.startActivity(intent);
    }


    public static void toTrailSoundActivity(Activity activity) {
        Intent intent = new Intent(activity, TrailSoundActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Six-argument overload that writes the same from-where key as the two-argument form, then
     * adds an int type code and three Strings: token, openId and uid. Those three Strings share
     * one type, so swapping two of them at a call site compiles without complaint and silently
     * puts each value under the wrong key.
     */
    public static void toRegisterActivity(Activity activity, int fromWhere, int thirdPartyType, String token, String openId, String uid) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra("RegisterActivity_tag_from_where_request", fromWhere);
        intent.putExtra("RegisterActivity_tag_thrid_party_type", thirdPartyType);
        intent.putExtra("RegisterActivity_tag_token", token);
        intent.putExtra("RegisterActivity_tag_open_id", openId);
        intent.putExtra("RegisterActivity_tag_uid", uid);
        activity.startActivity(intent);
    }

    public static void toMainActivity(Activity activity) {
        // This overload leaves the current-item key out entirely, so an int read of it in
        // MainActivity returns whatever default that read supplies.
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    public static void toMainActivity(Activity activity, int currentItem) {
        Intent intent = new Intent(activity, MainActivity.class);
        // currentItem is written as an int; for example toMainActivity(this, 2) stores 2, which
        // getIntExtra returns as 2 whatever default it is given.
        intent.putExtra("MainActivity.tag_current_item", currentItem);
        activity.startActivity(intent);
    }

    public static void toMainTrackActivity(Activity activity, int currentIndex) {
        Intent intent = new Intent(activity, MainTrackActivity.class);
        // The index is an int and has to be read back with getIntExtra under exactly this key.
        intent.putExtra("MainTrackActivity.tag_current_index", currentIndex);
        activity.startActivity(intent);
        // This must come right after startActivity because it sets the transition for the launch
        // just requested. The new screen slides in from the bottom, and the exit value 0 gives the
        // caller no exit animation.
        activity.overridePendingTransition(R.anim.slide_in_from_bottom,0);
    }

    public static void toPerfectPersonalInfoActivity(Activity activity, PersonalCenterInfo.DataBean.UserBean personalInfo) {
        Intent intent = new Intent(activity, PerfectPersonalInfoActivity.class);
        activity.startActivity(intent);
    }

    public static void toSettingActivity(Activity activity) {
        // Plain launch with no extras and no flags; pressing Back on the settings screen returns
        // to the caller.
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }

    public static void toPersonalCareActivity(Activity activity, String userId) {
        // The user id is a String here, while toSkiedRanchActivity and toMyDynamicListActivity
        // send user ids as ints, so receivers must match their own sender's type.
        Intent intent = new Intent(activity, PersonalCareActivity.class);
        intent.putExtra("PersonalCareActivity.tag_user_id", userId);
        activity.startActivity(intent);
    }

    /**
     * Three overloads write different subsets of the PublishStoryActivity keys. This one writes
     * only the int resort id and the resort name, the next writes the activity uuid, story id and
     * from-where, and the last writes only from-where. Keys a call does not write are simply
     * absent from that intent.
     */
    public static void toPublishStoryActivity(Activity activity, int resortId, String resortName) {
        Intent intent = new Intent(activity, PublishStoryActivity.class);
        intent.putExtra("PublishStoryActivity.tag_resort_id", resortId);
        intent.putExtra("PublishStoryActivity.tag_resort_name", resortName);
        activity.startActivity(intent);
    }

    /**
     * A String second argument selects this overload. Here the from-where code is the fourth
     * argument, not the second as in the two-argument form, so (this, 3) and (this, "u", 0, 3)
     * both store 3 under tag_from_where.
     */
    public static void toPublishStoryActivity(Activity activity, String activity_uuid, int story_id, int tag_from_where) {
        Intent intent = new Intent(activity, PublishStoryActivity.class);
        intent.putExtra("PublishStoryActivity.tag_activity_uuid", activity_uuid);
        intent.putExtra("PublishStoryActivity.tag_story_id", story_id);
        intent.putExtra("PublishStoryActivity.tag_from_where", tag_from_where);
        activity.startActivity(intent);
    }


    public static void toPublishStoryActivity(Activity activity, int fromWhere) {
        // Only the from-where code is set, so the resort keys and the uuid and story keys all read
        // back as null or their defaults.
        Intent intent = new Intent(activity, PublishStoryActivity.class);
        intent.putExtra("PublishStoryActivity.tag_from_where", fromWhere);
        activity.startActivity(intent);
    }


    public static void toResortFilterByMineActivity(Activity activity, int fromWhere) {
        // fromWhere is an int code; the receiving screen decides what each value means.
        Intent intent = new Intent(activity, ResortFilterByMineActivity.class);
        intent.putExtra("ResortFilterByMineActivity.tag_from_where", fromWhere);
        activity.startActivity(intent);
    }

    public static void toPersonalFansActivity(Activity activity, String userId) {
        // The user id travels as a String under a key prefixed with this screen's name, so it
        // cannot collide with the identically named key used for PersonalCareActivity.
        Intent intent = new Intent(activity, PersonalFansActivity.class);
        intent.putExtra("PersonalFansActivity.tag_user_id", userId);
        activity.startActivity(intent);
    }


    public static void toEditUserInfoActivity(Activity activity, PersonalCenterInfo.DataBean.UserBean personalInfo) {
        Intent intent = new Intent(activity, EditUserInfoActivity.class);
        // The user bean goes into a Bundle with putSerializable, which compiles only because
        // UserBean is Serializable. Once the intent has been parcelled, the screen gets a
        // deserialized copy, so changes it makes do not reach the caller's object.
        Bundle bundle = new Bundle();
        bundle.putSerializable("EditUserInfoActivity.tag_personal_info", personalInfo);
        // putExtras copies the bundle's entries into the intent's extras, with the same result as
        // calling putExtra with the Serializable directly.
        intent.putExtras(bundle);

        activity.startActivity(intent);
    }

    public static void toEditTextInfoActivity(Activity activity, String beforeContent, int fromWhere) {
        Intent intent = new Intent(activity, EditTextInfoActivity.class);
        // The two keys differ, so the order of these puts does not matter. beforeContent may be
        // null, which getStringExtra returns exactly as it would for a missing key.
        intent.putExtra("EditTextInfoActivity.tag_from_where_request", fromWhere);
        intent.putExtra("EditTextInfoActivity.tag_before_content", beforeContent);
        activity.startActivity(intent);
    }

    public static void toTrailRankH5Activity(Activity activity, String ski_ranch_id, String ski_ranch_name, int fromWhere) {
        // This four-argument form leaves tag_time_type unset, so getStringExtra on that key
        // returns null for intents built here.
        Intent intent = new Intent(activity, TrailRankH5Activity.class);
        intent.putExtra("TrailRankH5Activity.tag_from_where", fromWhere);
        intent.putExtra("TrailRankH5Activity.tag_ski_ranch_id", ski_ranch_id);
        intent.putExtra("TrailRankH5Activity.tag_ski_ranch_name", ski_ranch_name);
        activity.startActivity(intent);
    }

    public static void toTrailRankH5Activity(Activity activity, String ski_ranch_id, String ski_ranch_name, String time_type, int fromWhere) {
        // Same three keys as the shorter overload plus time_type; the ranch id and name are both
        // Strings, so their order at the call site is not checked by the compiler.
        Intent intent = new Intent(activity, TrailRankH5Activity.class);
        intent.putExtra("TrailRankH5Activity.tag_from_where", fromWhere);
        intent.putExtra("TrailRankH5Activity.tag_ski_ranch_id", ski_ranch_id);
        intent.putExtra("TrailRankH5Activity.tag_ski_ranch_name", ski_ranch_name);
        intent.putExtra("TrailRankH5Activity.tag_time_type", time_type);
        activity.startActivity(intent);
    }

    public static void toBlackListActivity(Activity activity) {
        // No extras; the blacklist screen starts from a bare intent.
        Intent intent = new Intent(activity, BlackListActivity.class);
        activity.startActivity(intent);
    }

    public static void gotoGpsSystemSetting(Activity activity) {
        // This is an implicit intent naming the system location-source settings action with no
        // component, so the platform picks the handler. Request code 0 sends the return to the
        // caller's onActivityResult with requestCode 0, the same code goSystemSetting uses, so the
        // two returns cannot be told apart by code.
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
    }

    public static void goSystemSetting(Activity activity) {
        // Opens the top-level system settings. The intent carries no extras, so any result data
        // comes from the settings app and nothing here sets it.
        activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
    }

    public static void toSnowResortMapActivity(Activity activity, int ski_ranch_id) {
        // The ranch id is an int here; an int read returns it, while getStringExtra on the same
        // key returns null.
        Intent intent = new Intent(activity, SnowResortMapActivity.class);
        intent.putExtra("SnowResortMapActivity.tag_ski_ranch_id", ski_ranch_id);
        activity.startActivity(intent);
    }


    public static void toHistoryTrailActivity(Activity activity) {
        // Bare launch with no extras; nothing about which trail to show is passed.
        Intent intent = new Intent(activity, HistoryTrailActivity.class);
        activity.startActivity(intent);
    }

    public static void toSelfPhotosActivity(Activity activity) {
        // Bare launch; the screen runs without arguments from this helper.
        Intent intent = new Intent(activity, SelfPhotosActivity.class);
        activity.startActivity(intent);
    }

    public static void toPhotosByDayActivity(Activity activity, String snow_photo_wall_id, int whatSnow) {
        // Three-argument form: the wall id as a String and whatSnow as an int under
        // tag_snow_category. The club uuid and member role keys stay unset.
        Intent intent = new Intent(activity, PhotosByDayActivity.class);
        intent.putExtra("PhotosByDayActivity.tag_snow_photo_wall_id", snow_photo_wall_id);
        intent.putExtra("PhotosByDayActivity.tag_snow_category", whatSnow);
        activity.startActivity(intent);
    }

    public static void toPhotosByDayActivity(Activity activity, String snow_photo_wall_id, int whatSnow, String club_uuid, String member_role) {
        // Superset of the three-argument form, writing the same two keys plus the club uuid and
        // member role Strings; on intents from the shorter form those two extra keys read as null.
        Intent intent = new Intent(activity, PhotosByDayActivity.class);
        intent.putExtra("PhotosByDayActivity.tag_snow_photo_wall_id", snow_photo_wall_id);
        intent.putExtra("PhotosByDayActivity.tag_snow_category", whatSnow);
        intent.putExtra("PhotosByDayActivity.tag_club_uuid", club_uuid);
        intent.putExtra("PhotosByDayActivity.tag_member_role", member_role);
        activity.startActivity(intent);
    }

    public static void toPhotosByTimeActivity(Activity activity, String ranch_id, String ranch_name, String day_date, String from_where, @Nullable String member_type, String ranchApn) {
        // Six String extras, all read back with getStringExtra. member_type is marked @Nullable,
        // and a null stored under its key reads back exactly like an absent key. from_where is a
        // String here, unlike the int from-where codes most other helpers send.
        Intent intent = new Intent(activity, PhotosByTimeActivity.class);
        intent.putExtra("PhotosByTimeActivity.tag_ranch_id", ranch_id);
        intent.putExtra("PhotosByTimeActivity.tag_ranch_name", ranch_name);
        intent.putExtra("PhotosByTimeActivity.tag_day_date", day_date);
        intent.putExtra("PhotosByTimeActivity.tag_from_where", from_where);
        intent.putExtra("PhotosByTimeActivity.tag_member_type", member_type);
        intent.putExtra("PhotosByTimeActivity.tag_ranch_apn", ranchApn);
        activity.startActivity(intent);
    }

    public static void toCommonWebviewActivity(Activity activity, int from_where) {
        // The from-where int is the only argument, so the web view screen has to derive its
        // content from that code.
        Intent intent = new Intent(activity, CommonWebviewActivity.class);
        intent.putExtra("CommonWebviewActivity.tag_from_where", from_where);
        activity.startActivity(intent);
    }

    public static void toAreaCodeListActivity(Activity activity) {
        // Bare launch with no extras.
        Intent intent = new Intent(activity, AreaCodeListActivity.class);
        activity.startActivity(intent);
    }

    public static void toScanCodeActivity(Activity activity) {
        // Bare launch; the scan screen receives no arguments from this helper.
        Intent intent = new Intent(activity, ScanCodeActivity.class);
        activity.startActivity(intent);
    }

    public static void toSnowCommentActivity(Activity activity, String resortId) {
        // The resort id goes out as a String under the comment screen's own key.
        Intent intent = new Intent(activity, SnowCommentActivity.class);
        intent.putExtra("SnowCommentActivity.tag_resort_id", resortId);
        activity.startActivity(intent);
    }

    public static void toTrailDetailActivity(Activity activity, String detailUrl, String shareUrl, String trailId) {
        // The two overloads share the detail and share url keys and differ in the third value.
        // This one writes a String trail id and never the start time, so on a given intent only
        // one of tag_trail_id and tag_trail_start_time is set.
        Intent intent = new Intent(activity, TrailDetailActivity.class);
        intent.putExtra("TrailDetailActivity.tag_trail_detail_url", detailUrl);
        intent.putExtra("TrailDetailActivity.tag_trail_share_url", shareUrl);
        intent.putExtra("TrailDetailActivity.tag_trail_id", trailId);
        activity.startActivity(intent);
    }

    public static void toTrailDetailActivity(Activity activity, String detailUrl, String shareUrl, long startTime) {
        Intent intent = new Intent(activity, TrailDetailActivity.class);
        intent.putExtra("TrailDetailActivity.tag_trail_detail_url", detailUrl);
        intent.putExtra("TrailDetailActivity.tag_trail_share_url", shareUrl);
        // startTime is a long, so it must be read with getLongExtra; getIntExtra on this key
        // returns its default instead of the value.
        intent.putExtra("TrailDetailActivity.tag_trail_start_time", startTime);
        activity.startActivity(intent);
    }

    public static void toSeasonSummaryActivity(Activity activity) {
        // Bare launch with no extras.
        Intent intent = new Intent(activity, SeasonSummaryActivity.class);
        activity.startActivity(intent);
    }

    public static void toPhotoDetailActivity(Activity activity, String detailUrl, String photo_id, String photo_ids) {
        // All three values are Strings under separate keys, with the detail url passed ready-made
        // next to the ids.
        Intent intent = new Intent(activity, PhotoDetailActivity.class);
        intent.putExtra("PhotoDetailActivity.tag_photo_detail_url", detailUrl);
        intent.putExtra("PhotoDetailActivity.tag_photo_id", photo_id);
        intent.putExtra("PhotoDetailActivity.tag_photo_ids", photo_ids);
        activity.startActivity(intent);
    }

    public static void toPhonePhotoActivity(Activity activity, String snow_photo_wall_id, String photo_type, boolean allow_computer) {
        // This overload stores the wall id as a String and adds a boolean allow_computer flag; the
        // other overload stores an int under the same wall id key and a match count instead.
        Intent intent = new Intent(activity, PhonePhotoActivity.class);
        intent.putExtra("PhonePhotoActivity.tag_photo_wall_id", snow_photo_wall_id);
        intent.putExtra("PhonePhotoActivity.tag_photo_type", photo_type);
        intent.putExtra("PhonePhotoActivity.tag_allow_computer", allow_computer);
        activity.startActivity(intent);
    }

    public static void toPhonePhotoActivity(Activity activity, int photo_wall_id, String photo_type, int matchCount) {
        Intent intent = new Intent(activity, PhonePhotoActivity.class);
        // Same key as the String overload but stored as an int. For example, 42 from here reads
        // back through getIntExtra as 42, while getStringExtra on the same intent returns null, so
        // the receiver must know which overload produced the intent.
        intent.putExtra("PhonePhotoActivity.tag_photo_wall_id", photo_wall_id);
        intent.putExtra("PhonePhotoActivity.tag_photo_type", photo_type);
        intent.putExtra("PhonePhotoActivity.tag_match_count", matchCount);
        activity.startActivity(intent);
    }

    public static void toUploadProgressActivity(Activity activity) {
        // Bare launch; the progress screen gets no arguments from this helper.
        Intent intent = new Intent(activity, UploadProgressActivity.class);
        activity.startActivity(intent);
    }

    public static void toCommentAndStrategyActivity(Activity activity, int from_where, String resort_uuid, String resort_name, int resortId) {
        // Sends the resort both as a uuid String and as an int id, together with its name and an
        // int from-where code, under four separate keys.
        Intent intent = new Intent(activity, CommentAndStrategyActivity.class);
        intent.putExtra("CommentAndStrategyActivity.tag_from_where", from_where);
        intent.putExtra("CommentAndStrategyActivity.tag_resort_uuid", resort_uuid);
        intent.putExtra("CommentAndStrategyActivity.tag_resort_name", resort_name);
        intent.putExtra("CommentAndStrategyActivity.tag_resort_id", resortId);
        activity.startActivity(intent);
    }

    public static void toSelectPictureActivity(Activity activity, int from_where, int matchCount) {
        // Both values are ints; the second is written under the tag_match_id key.
        Intent intent = new Intent(activity, SelectPictureActivity.class);
        intent.putExtra("SelectPictureActivity.tag_from_where", from_where);
        intent.putExtra("SelectPictureActivity.tag_match_id", matchCount);
        activity.startActivity(intent);
    }

    public static void toStoryDraftActivity(Activity activity) {
        // Bare launch with no extras.
        Intent intent = new Intent(activity, StoryDraftActivity.class);
        activity.startActivity(intent);
    }

    public static void toStoryDetailActivity(Activity activity, DynamicModel dynamicModel, int tag_from_where) {
        Intent intent = new Intent(activity, StoryDetailActivity.class);
        // The model goes through a Bundle and the from-where code is added afterwards with
        // putExtra. Both land in one extras map, and because the keys differ the order of the two
        // steps does not matter; with equal keys the later write would win.
        Bundle bundle = new Bundle();
        bundle.putSerializable("StoryDetailActivity.tag_dynamic_model", dynamicModel);
        intent.putExtras(bundle);
        intent.putExtra("StoryDetailActivity.tag_from_where", tag_from_where);
        activity.startActivity(intent);
    }

    public static void toResortDynamicActivity(Activity activity, String resortUuid, String resortName, int fromWhere) {
        // Three values: the resort uuid and name as Strings and the from-where code as an int.
        Intent intent = new Intent(activity, ResortDynamicActivity.class);
        intent.putExtra("ResortDynamicActivity.tag_resort_uuid", resortUuid);
        intent.putExtra("ResortDynamicActivity.tag_resort_name", resortName);
        intent.putExtra("ResortDynamicActivity.tag_from_where", fromWhere);
        activity.startActivity(intent);
        // This slide-up entry matches toMainTrackActivity and toSearchActivity; it has to run
        // right after startActivity to apply to this launch.
        activity.overridePendingTransition(R.anim.slide_in_from_bottom,0);
    }


    /**
     * Superset of the three-argument form that adds a boolean topic flag and an int topic id. With
     * the shorter form those two keys are absent, and their getters return whatever defaults they
     * are given.
     */
    public static void toStoryDetailActivity(Activity activity, DynamicModel dynamicModel, int tag_from_where, boolean is_topic_detail, int topic_id) {
        Intent intent = new Intent(activity, StoryDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("StoryDetailActivity.tag_dynamic_model", dynamicModel);
        intent.putExtras(bundle);
        intent.putExtra("StoryDetailActivity.tag_from_where", tag_from_where);
        intent.putExtra("StoryDetailActivity.tag_is_topic_detail", is_topic_detail);
        intent.putExtra("StoryDetailActivity.tag_topic_id", topic_id);
        activity.startActivity(intent);
    }

    public static void toSelectVideoActivity(Activity activity, int fromWhere) {
        // Three overloads are chosen by argument types: (int) writes only from-where, (int,
        // String) adds the grade level, and (int, String, int) adds the portrait path and an int
        // under tag_user_id.
        Intent intent = new Intent(activity, SelectVideoActivity.class);
        intent.putExtra("SelectVideoActivity.tag_from_where", fromWhere);
        activity.startActivity(intent);
    }


    public static void toCareResortListActivity(Activity activity) {
        // Bare launch with no extras.
        Intent intent = new Intent(activity, CareResortListActivity.class);
        activity.startActivity(intent);
    }

    public static void toMyResortTicketActivity(Activity activity) {
        // Bare launch; the ticket list gets no arguments from here.
        Intent intent = new Intent(activity, MyResortTicketActivity.class);
        activity.startActivity(intent);
    }

    public static void toResortTicketActivity(Activity activity, int fromWhere, int orderId) {
        // Both values are ints, for example (this, 1, 1005) stores 1 as the from-where code and
        // 1005 as the order id. Swapping them still compiles.
        Intent intent = new Intent(activity, ResortTicketActivity.class);
        intent.putExtra("ResortTicketActivity.tag_from_where", fromWhere);
        intent.putExtra("ResortTicketActivity.tag_order_id", orderId);
        activity.startActivity(intent);
    }

    public static void toInsuranceListActivity(Activity activity) {
        // Bare launch with no extras.
        Intent intent = new Intent(activity, InsuranceListActivity.class);
        activity.startActivity(intent);
    }

    public static void toInsuranceDetailActivity(Activity activity, String detailUrl) {
        // The page url is passed as a String; the detail screen receives no id, only this url.
        Intent intent = new Intent(activity, InsuranceDetailActivity.class);
        intent.putExtra("InsuranceDetailActivity.tag_detail_url", detailUrl);
        activity.startActivity(intent);
    }

    public static void toSelectVideoActivity(Activity activity, int fromWhere, String gradeLevel) {
        // Writes the same from-where key as the one-argument form plus a grade level String, which
        // is null on the key when the caller passes null.
        Intent intent = new Intent(activity, SelectVideoActivity.class);
        intent.putExtra("SelectVideoActivity.tag_from_where", fromWhere);
        intent.putExtra("SelectVideoActivity.tag_grade_level", gradeLevel);
        activity.startActivity(intent);
    }

    public static void toSelectVideoActivity(Activity activity, int fromWhere, String match_portrait, int match_id) {
        // match_portrait is written under the portrait path key and match_id as an int under
        // tag_user_id.
        Intent intent = new Intent(activity, SelectVideoActivity.class);
        intent.putExtra("SelectVideoActivity.tag_from_where", fromWhere);
        intent.putExtra("SelectVideoActivity.tag_portrait_path", match_portrait);
        intent.putExtra("SelectVideoActivity.tag_user_id", match_id);
        activity.startActivity(intent);
    }

    public static void toPreviewPictureActivity(Activity activity, NativePhotoModel selectedData) {
        Intent intent = new Intent(activity, PreviewPictureActivity.class);
        // The single picture model goes through a Bundle as a Serializable, so the preview works
        // on a deserialized copy once the intent has been parcelled.
        Bundle bundle = new Bundle();
        bundle.putSerializable("PreviewPictureActivity.tag_selected_data", selectedData);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void toPublishDynamicActivity(Activity activity, NativePhotoModel selectedData, int from_where, String gradeLevel) {
        Intent intent = new Intent(activity, PublishDynamicActivity.class);
        // Single-model overload that stores one NativePhotoModel under tag_selected_picture_data.
        // The list overload uses tag_selected_picture_list instead, so on a given intent only one
        // of the two keys is set, and only this overload writes the grade level.
        Bundle bundle = new Bundle();
        bundle.putSerializable("PublishDynamicActivity.tag_selected_picture_data", selectedData);
        intent.putExtras(bundle);
        intent.putExtra("PublishDynamicActivity.tag_from_where", from_where);
        intent.putExtra("PublishDynamicActivity.tag_grade_level", gradeLevel);
        activity.startActivity(intent);
    }

    public static void toStoryTrailActivity(Activity activity, int fromWhere) {
        // The from-where int is the only argument.
        Intent intent = new Intent(activity, StoryTrailActivity.class);
        intent.putExtra("StoryTrailActivity.tag_from_where", fromWhere);
        activity.startActivity(intent);
    }

    public static void toPublishDynamicActivity(Activity activity, List<NativePhotoModel> selectedData, int from_where) {
        Intent intent = new Intent(activity, PublishDynamicActivity.class);
        Bundle bundle = new Bundle();
        // The caller's list is wrapped as the single element of a new ArrayList. The cast to
        // Serializable succeeds because the outer object is an ArrayList, but the inner list is
        // the caller's own object, so its runtime class and every element must be serializable
        // when the intent is parcelled, or writing fails at run time.
        List<List<NativePhotoModel>> lists = new ArrayList<>();
        lists.add(selectedData);
        bundle.putSerializable("PublishDynamicActivity.tag_selected_picture_list", (Serializable) lists);
        intent.putExtras(bundle);
        // The from-where code sits beside the wrapped list; the grade level key written by the
        // single-model overload is absent here.
        intent.putExtra("PublishDynamicActivity.tag_from_where", from_where);
        activity.startActivity(intent);
    }

    public static void toWeatherListActivity(Activity activity, Double resort_lat, Double resort_lng, String resort_name) {
        // Both coordinates are boxed Doubles, so a null for either is stored as is; no unboxing
        // happens in this method.
        Intent intent = new Intent(activity, WeatherListActivity.class);
        intent.putExtra("WeatherListActivity.tag_resort_lat", resort_lat);
        intent.putExtra("WeatherListActivity.tag_resort_lng", resort_lng);
        intent.putExtra("WeatherListActivity.tag_resort_name", resort_name);
        activity.startActivity(intent);
    }

    public static void toImportVideoActivity(Activity activity, String video_path, String gradeLevel, int fromWhere) {
        // Path-and-grade overload that writes the native video path, grade level and from-where
        // code; the portrait and user id keys of the other overload stay unset.
        Intent intent = new Intent(activity, ImportVideoActivity.class);
        intent.putExtra("ImportVideoActivity.tag_native_video_path", video_path);
        intent.putExtra("ImportVideoActivity.tag_grade_level", gradeLevel);
        intent.putExtra("ImportVideoActivity.tag_from_where", fromWhere);
        activity.startActivity(intent);
    }

    public static void toImportVideoActivity(Activity activity, String video_path, String match_portrait, int match_id, int fromWhere) {
        // Five-argument form that writes the same path and from-where keys plus the portrait path
        // and an int id under tag_user_id, and no grade level.
        Intent intent = new Intent(activity, ImportVideoActivity.class);
        intent.putExtra("ImportVideoActivity.tag_native_video_path", video_path);
        intent.putExtra("ImportVideoActivity.tag_portrait_path", match_portrait);
        intent.putExtra("ImportVideoActivity.tag_user_id", match_id);
        intent.putExtra("ImportVideoActivity.tag_from_where", fromWhere);
        activity.startActivity(intent);
    }

    public static void toPreviewVideoActivity(Activity activity, NativePhotoModel videoData, String gradeLevel, int from_where) {
        Intent intent = new Intent(activity, PreviewVideoActivity.class);
        // The chosen video model goes into a Bundle as a Serializable; with this overload the
        // grade level String follows and the user id and portrait keys are absent.
        Bundle bundle = new Bundle();
        bundle.putSerializable("PreviewVideoActivity.tag_select_video_data", videoData);
        intent.putExtras(bundle);
        intent.putExtra("PreviewVideoActivity.tag_grade_level", gradeLevel);
        intent.putExtra("PreviewVideoActivity.tag_from_where", from_where);
        activity.startActivity(intent);
    }


    public static void toPreviewVideoActivity(Activity activity, NativePhotoModel videoData, int match_id, String match_portrait, int from_where) {
        // The argument order differs from the import helper: here the int id comes before the
        // portrait String. For example, (model, 7, path, 2) selects this overload and stores 7
        // under tag_user_id and 2 as the from-where code.
        Intent intent = new Intent(activity, PreviewVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PreviewVideoActivity.tag_select_video_data", videoData);
        intent.putExtras(bundle);
        intent.putExtra("PreviewVideoActivity.tag_user_id", match_id);
        intent.putExtra("PreviewVideoActivity.tag_portrait_path", match_portrait);
        intent.putExtra("PreviewVideoActivity.tag_from_where", from_where);
        activity.startActivity(intent);
    }

    public static void toPublishRemindActivity(Activity activity) {
        // Bare launch with no extras.
        Intent intent = new Intent(activity, PublishRemindActivity.class);
        activity.startActivity(intent);
    }

    public static void toAgreementListActivity(Activity activity, int agreementId, int from_where) {
        // agreementId is written as an int under the tag_agreement_video_id key alongside the
        // from-where int.
        Intent intent = new Intent(activity, AgreementListActivity.class);
        intent.putExtra("AgreementListActivity.tag_agreement_video_id", agreementId);
        intent.putExtra("AgreementListActivity.tag_from_where", from_where);
        activity.startActivity(intent);
    }

    public static void toLikeListActivity(Activity activity, String likeDynamicId, int likeType) {
        // The target id is a String and the like type an int, so the same list screen can be
        // driven by different type codes.
        Intent intent = new Intent(activity, LikeListActivity.class);
        intent.putExtra("LikeListActivity.tag_like_dynamic_id", likeDynamicId);
        intent.putExtra("LikeListActivity.tag_like_type", likeType);
        activity.startActivity(intent);
    }

    public static void toDynamicDetailActivity(Activity activity, String dynamicId) {
        // Short form: only the String dynamic id is set, so the topic flag and topic id keys are
        // absent.
        Intent intent = new Intent(activity, DynamicDetailActivity.class);
        intent.putExtra("DynamicDetailActivity.tag_dynamic_id", dynamicId);
        activity.startActivity(intent);
    }

    public static void toDynamicDetailActivity(Activity activity, String dynamicId, boolean is_topic_detail, int topic_id) {
        // Adds a boolean topic flag and an int topic id to the String dynamic id.
        // toPublishCommentActivity sends its dynamic id as an int instead, so each screen must use
        // the getter matching its own sender.
        Intent intent = new Intent(activity, DynamicDetailActivity.class);
        intent.putExtra("DynamicDetailActivity.tag_dynamic_id", dynamicId);
        intent.putExtra("DynamicDetailActivity.tag_is_topic_detail", is_topic_detail);
        intent.putExtra("DynamicDetailActivity.tag_topic_id", topic_id);
        activity.startActivity(intent);
    }

    public static void toPublishCommentActivity(Activity activity, int dynamicId) {
        // The dynamic id is an int here, under the comment screen's own key.
        Intent intent = new Intent(activity, PublishCommentActivity.class);
        intent.putExtra("PublishCommentActivity.tag_dynamic_id", dynamicId);
        activity.startActivity(intent);
    }


    public static void toShowVideoActivity(Activity activity, String video_path, int video_width, int video_height, long current_seek) {
        // Width and height are ints and current_seek is a long, so the player must read the seek
        // position with getLongExtra; getIntExtra on that key returns its default.
        Intent intent = new Intent(activity, ShowVideoActivity.class);
        intent.putExtra("ShowVideoActivity.tag_show_video_path", video_path);
        intent.putExtra("ShowVideoActivity.tag_video_width", video_width);
        intent.putExtra("ShowVideoActivity.tag_video_height", video_height);
        intent.putExtra("ShowVideoActivity.tag_video_current_seek", current_seek);
        activity.startActivity(intent);
        // Zooms the player in on entry and the caller out on exit; like every
        // overridePendingTransition call here, it follows startActivity so that it applies to this
        // launch.
        activity.overridePendingTransition(R.anim.single_info_zoom_in, R.anim.single_info_zoom_out);
    }

    /**
     * lat and lng are Double objects, so like the weather helper they bind to the
     * Serializable overload, and a null is stored rather than unboxed. resort_score is a primitive
     * float and must be read back with getFloatExtra; a getDoubleExtra or getIntExtra on that key
     * would not return it.
     */
    public static void toResortLocationActivity(Activity activity, String resortName, Double lat, Double lng, float resort_score, String resort_address
    ) {
        Intent intent = new Intent(activity, ResortLocationActivity.class);
        intent.putExtra("ResortLocationActivity.tag_resort_name", resortName);
        intent.putExtra("ResortLocationActivity.tag_gps_start", lat);
        intent.putExtra("ResortLocationActivity.tag_gps_end", lng);
        intent.putExtra("ResortLocationActivity.tag_resort_score", resort_score);
        intent.putExtra("ResortLocationActivity.tag_resort_address", resort_address);
        activity.startActivity(intent);
    }

    public static void toSnowCommentDetailActivity(Activity activity, int commentId, String resort_id) {
        // The comment id is an int and the resort id a String under two separate keys.
        Intent intent = new Intent(activity, SnowCommentDetailActivity.class);
        intent.putExtra("SnowCommentDetailActivity.tag_comment_id", commentId);
        intent.putExtra("SnowCommentDetailActivity.tag_resort_id", resort_id);
        activity.startActivity(intent);
    }


    public static void toPublishStorySubActivity(Activity activity, int fromWhere) {
        // The from-where int is the only extra for the sub-screen.
        Intent intent = new Intent(activity, PublishStorySubActivity.class);
        intent.putExtra("PublishStorySubActivity.tag_from_where", fromWhere);
        activity.startActivity(intent);
    }

    public static void toShowPictureActivity(Activity activity, String show_image_path, int show_image_width, int show_image_height) {
        // Three values go out: a String path and two int dimensions, under keys whose prefix reads
        // ShowVideoActivity.
        Intent intent = new Intent(activity, ShowPictureActivity.class);
        intent.putExtra("ShowVideoActivity.tag_show_image_path", show_image_path);
        intent.putExtra("ShowVideoActivity.tag_show_image_width", show_image_width);
        intent.putExtra("ShowVideoActivity.tag_show_image_height", show_image_height);
        activity.startActivity(intent);
        // Only an enter animation is given; exit 0 keeps the caller still while the picture zooms
        // in, unlike the video helper, which also animates the exit.
        activity.overridePendingTransition(R.anim.single_info_zoom_in, 0);
    }

    public static void toStickLabelActivity(Activity activity, String image_path, int image_width, int image_height) {
        // The image path String plus its width and height as ints, all read back with the matching
        // getters.
        Intent intent = new Intent(activity, StickLabelActivity.class);
        intent.putExtra("StickLabelActivity.tag_image_path", image_path);
        intent.putExtra("StickLabelActivity.tag_image_width", image_width);
        intent.putExtra("StickLabelActivity.tag_image_height", image_height);
        activity.startActivity(intent);
    }

    public static void toDynamicSearchActivity(Activity activity) {
        // Bare launch with no extras.
        Intent intent = new Intent(activity, DynamicSearchActivity.class);
        activity.startActivity(intent);
    }


    public static void toArticleDetailActivity(Activity activity, String load_url, String article_name, int from_where) {
        // The page url and title are Strings and the from-where code an int; the article is
        // identified only by its url.
        Intent intent = new Intent(activity, ArticleDetailActivity.class);
        intent.putExtra("ArticleDetailActivity.tag_load_url", load_url);
        intent.putExtra("ArticleDetailActivity.tag_article_name", article_name);
        intent.putExtra("ArticleDetailActivity.tag_from_where", from_where);
        activity.startActivity(intent);
    }

    public static void toTopicDetailActivity(Activity activity, int topic_id) {
        // The topic id is an int; getStringExtra on this key would return null.
        Intent intent = new Intent(activity, TopicDetailActivity.class);
        intent.putExtra("TopicDetailActivity.tag_topic_id", topic_id);
        activity.startActivity(intent);
    }

    public static void toSelectContrastVideoActivity(Activity activity, String source_video, String dest_video, int video_id) {
        // Sends the same three values as toContrastVideoActivity under keys prefixed with this
        // screen's name; the two helpers differ only in target class and key prefix.
        Intent intent = new Intent(activity, SelectContrastVideoActivity.class);
        intent.putExtra("SelectContrastVideoActivity.tag_source_video_path", source_video);
        intent.putExtra("SelectContrastVideoActivity.tag_dest_video_path", dest_video);
        intent.putExtra("SelectContrastVideoActivity.tag_video_id", video_id);
        activity.startActivity(intent);
    }

    public static void toContrastVideoActivity(Activity activity, String source_video, String dest_video, int video_id) {
        // source_video and dest_video are both Strings, so swapping them at a call site compiles
        // and swaps which video the screen treats as source and which as destination.
        Intent intent = new Intent(activity, ContrastVideoActivity.class);
        intent.putExtra("ContrastVideoActivity.tag_source_video_path", source_video);
        intent.putExtra("ContrastVideoActivity.tag_dest_video_path", dest_video);
        intent.putExtra("ContrastVideoActivity.tag_video_id", video_id);
        activity.startActivity(intent);
    }

    public static void toBannerWebActivity(Activity activity, AdModel bannerModel, int from_where) {
        // Model overload that stores the whole ad model in a Bundle; the url overload stores a
        // bare String under tag_system_message_url instead, so on a given intent only one of the
        // two keys is set.
        Intent intent = new Intent(activity, BannerWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BannerWebActivity.tag_banner_model", bannerModel);
        intent.putExtras(bundle);
        intent.putExtra("BannerWebActivity.tag_from_where", from_where);
        activity.startActivity(intent);
    }

    public static void toBannerWebActivity(Activity activity, String messageUrl, int from_where) {
        // The url arrives as a String and the banner model key stays absent, so a
        // getSerializableExtra read of it returns null on this path.
        Intent intent = new Intent(activity, BannerWebActivity.class);
        intent.putExtra("BannerWebActivity.tag_system_message_url", messageUrl);
        intent.putExtra("BannerWebActivity.tag_from_where", from_where);
        activity.startActivity(intent);
    }

    public static void toShopWebActivity(Activity activity) {
        // Bare launch with no extras.
        Intent intent = new Intent(activity, ShopWebActivity.class);
        activity.startActivity(intent);
    }


    public static void toClubActivityListActivity(Activity activity, String clubUuid, String clubName, String clubRole, int queryCount) {
        // The club uuid, name and role are Strings and queryCount an int under tag_club_count. The
        // three Strings are not type-checked against each other, so their order matters.
        Intent intent = new Intent(activity, ClubActivityListActivity.class);
        intent.putExtra("ClubActivityListActivity.tag_club_uuid", clubUuid);
        intent.putExtra("ClubActivityListActivity.tag_club_name", clubName);
        intent.putExtra("ClubActivityListActivity.tag_club_role", clubRole);
        intent.putExtra("ClubActivityListActivity.tag_club_count", queryCount);
        activity.startActivity(intent);
    }


    public static void toApplyNewWallActivity(Activity activity, int ski_ranch_id, String ski_ranch_name) {
        // The ranch id and name are written under keys ending in track_id and track_name; the int
        // id needs getIntExtra.
        Intent intent = new Intent(activity, ApplyNewWallActivity.class);
        intent.putExtra("ApplyNewWallActivity.tag_track_id", ski_ranch_id);
        intent.putExtra("ApplyNewWallActivity.tag_track_name", ski_ranch_name);
        activity.startActivity(intent);
    }


    public static void toClubDetailActivity(Activity activity, String clubId, String clubName, String photoWallId) {
        // Three String arguments in a row, so a call that swaps clubId and photoWallId compiles
        // and stores each under the other's key.
        Intent intent = new Intent(activity, ClubDetailActivity.class);
        intent.putExtra("ClubDetailActivity.tag_club_id", clubId);
        intent.putExtra("ClubDetailActivity.tag_club_name", clubName);
        intent.putExtra("ClubDetailActivity.tag_photo_wall_id", photoWallId);
        activity.startActivity(intent);
    }

    public static void toMemberListActivity(Activity activity, String clubId, String clubName, boolean isMember, String memberType) {
        // isMember is a boolean and memberType a String; the club id and name are Strings.
        Intent intent = new Intent(activity, MemberListActivity.class);
        intent.putExtra("MemberListActivity.tag_club_id", clubId);
        intent.putExtra("MemberListActivity.tag_club_name", clubName);
        intent.putExtra("MemberListActivity.tag_is_member", isMember);
        intent.putExtra("MemberListActivity.tag_member_type", memberType);
        activity.startActivity(intent);
    }

    public static void toEditMemberListActivity(Activity activity, String clubId) {
        // The club id String is the only extra.
        Intent intent = new Intent(activity, EditMemberListActivity.class);
        intent.putExtra("EditMemberListActivity.tag_club_id", clubId);
        activity.startActivity(intent);
    }

    public static void toClubBlackListActivity(Activity activity, String clubUuid) {
        // The club uuid is written under the tag_club_id key.
        Intent intent = new Intent(activity, ClubBlackListActivity.class);
        intent.putExtra("ClubBlackListActivity.tag_club_id", clubUuid);
        activity.startActivity(intent);
    }

    public static void toEditClubIntroActivity(Activity activity, int clubId, String club_uuid, String club_introduce, String club_notice) {
        // The club is sent both as an int id and as a uuid String, together with the intro and
        // notice texts, either of which may be null.
        Intent intent = new Intent(activity, EditClubIntroActivity.class);
        intent.putExtra("EditClubIntroActivity.tag_club_id", clubId);
        intent.putExtra("EditClubIntroActivity.tag_club_uuid", club_uuid);
        intent.putExtra("EditClubIntroActivity.tag_club_introduce", club_introduce);
        intent.putExtra("EditClubIntroActivity.tag_club_notice", club_notice);
        activity.startActivity(intent);
    }

    public static void toApplyNewClubActivity(Activity activity) {
        // Bare launch with no extras.
        Intent intent = new Intent(activity, ApplyNewClubActivity.class);
        activity.startActivity(intent);
    }


    public static void toSelectCityActivity(Activity activity) {
        // Bare launch; the city picker receives no arguments from this helper.
        Intent intent = new Intent(activity, SelectCityActivity.class);
        activity.startActivity(intent);
    }


    public static void toUploadedActivity(Activity activity) {
        // Bare launch with no extras.
        Intent intent = new Intent(activity, UploadedActivity.class);
        activity.startActivity(intent);
    }

    public static void toSelectClubCityActivity(Activity activity, int from_where) {
        // The from-where int is the only extra.
        Intent intent = new Intent(activity, SelectClubCityActivity.class);
        intent.putExtra("SelectClubCityActivity.tag_from_where", from_where);
        activity.startActivity(intent);
    }

    public static void toDeleteClubPhotoActivity(Activity activity, String photoWallId, String clubName, String currentDate) {
        // currentDate is passed as a String under tag_photo_date, so its format is whatever the
        // caller produced.
        Intent intent = new Intent(activity, DeleteClubPhotoActivity.class);
        intent.putExtra("DeleteClubPhotoActivity.tag_photo_wall_id", photoWallId);
        intent.putExtra("DeleteClubPhotoActivity.tag_club_name", clubName);
        intent.putExtra("DeleteClubPhotoActivity.tag_photo_date", currentDate);
        activity.startActivity(intent);
    }

    public static void toApplyUploadActivity(Activity activity) {
        // Bare launch with no extras.
        Intent intent = new Intent(activity, ApplyUploadActivity.class);
        activity.startActivity(intent);
    }

    public static void toApplyNoticeActivity(Activity activity, int from_where) {
        // The from-where int is the only extra.
        Intent intent = new Intent(activity, ApplyNoticeActivity.class);
        intent.putExtra("ApplyNoticeActivity.tag_from_where", from_where);
        activity.startActivity(intent);
    }

    public static void toClubListActivity(Activity activity) {
        // Bare launch with no extras.
        Intent intent = new Intent(activity, ClubListActivity.class);
        activity.startActivity(intent);
    }

    public static void toRaceDetailActivity(Activity activity, int event_id, String activity_uuid) {
        // The parameters come id first but are written uuid first; the order of puts has no effect
        // on reading because the keys differ. The id is an int and the uuid a String.
        Intent intent = new Intent(activity, RaceDetailActivity.class);
        intent.putExtra("RaceDetailActivity.tag_race_uuid", activity_uuid);
        intent.putExtra("RaceDetailActivity.tag_race_id", event_id);
        activity.startActivity(intent);
    }

    public static void toMessageActivity(Activity activity) {
        // Bare launch; the message hub gets no arguments.
        Intent intent = new Intent(activity, MessageActivity.class);
        activity.startActivity(intent);
    }

    public static void toDyMessageActivity(Activity activity, boolean is_new_message) {
        // A boolean flag, read with getBooleanExtra; an absent key and a false value read the same
        // when the default is false.
        Intent intent = new Intent(activity, DyMessageActivity.class);
        intent.putExtra("DyMessageActivity.tag_is_new_message", is_new_message);
        activity.startActivity(intent);
    }

    public static void toSysMessageActivity(Activity activity, int from_where) {
        // The from-where int is the only extra.
        Intent intent = new Intent(activity, SysMessageActivity.class);
        intent.putExtra("SysMessageActivity.tag_from_where", from_where);
        activity.startActivity(intent);
    }

    public static void toPerMessageActivity(Activity activity) {
        // Bare launch with no extras.
        Intent intent = new Intent(activity, PerMessageActivity.class);
        activity.startActivity(intent);
    }

    public static void toPerMessDetailActivity(Activity activity, int dest_user_id, String dest_user_name, int conversation_id) {
        // The user id and conversation id are both ints, so swapping them compiles and silently
        // opens the wrong pairing; the user name is a String.
        Intent intent = new Intent(activity, PerMessDetailActivity.class);
        intent.putExtra("PerMessDetailActivity.tag_dest_user_id", dest_user_id);
        intent.putExtra("PerMessDetailActivity.tag_dest_user_name", dest_user_name);
        intent.putExtra("PerMessDetailActivity.tag_conversation_id", conversation_id);
        activity.startActivity(intent);
    }

    public static void toRaceActivity(Activity activity) {
        // Bare launch with no extras.
        Intent intent = new Intent(activity, RaceActivity.class);
        activity.startActivity(intent);
    }

    public static void toWallActivity(Activity activity) {
        // Bare launch with no extras.
        Intent intent = new Intent(activity, WallActivity.class);
        activity.startActivity(intent);
    }

    public static void toRechargeActivity(Activity activity) {
        // Bare launch; the recharge screen gets no arguments from this helper.
        Intent intent = new Intent(activity, RechargeActivity.class);
        activity.startActivity(intent);
    }

    public static void toChargeSuccessActivity(Activity activity, int chargeOrderId) {
        // The order id is an int under the success screen's own key.
        Intent intent = new Intent(activity, ChargeSuccessActivity.class);
        intent.putExtra("ChargeSuccessActivity.tag_charge_order_id", chargeOrderId);
        activity.startActivity(intent);
    }


    public static void toPersonalCenterActivity(Activity activity, String userId) {
        // The user id is a String here, unlike the int id passed to toSkiedRanchActivity.
        Intent intent = new Intent(activity, PersonalCenterActivity.class);
        intent.putExtra("PersonalCenterActivity.tag_user_id", userId);
        activity.startActivity(intent);
    }

    public static void toSelfPointWBActivity(Activity activity, int fromWhere) {
        // Short form: only the from-where int, so the amount and bound flag keys are absent and
        // read as their defaults.
        Intent intent = new Intent(activity, SelfPointWBActivity.class);
        intent.putExtra("SelfPointWBActivity.tag_from_where", fromWhere);
        activity.startActivity(intent);
    }

    public static void toUnmassActivity(Activity activity) {
        // Bare launch with no extras.
        Intent intent = new Intent(activity, UnmassActivity.class);
        activity.startActivity(intent);
    }

    public static void toMyMassActivity(Activity activity) {
        // Bare launch with no extras.
        Intent intent = new Intent(activity, MyMassActivity.class);
        activity.startActivity(intent);
    }

    public static void toSelfPointWBActivity(Activity activity, int from_where, int my_amounts, boolean bound_wx) {
        // Full form that writes the from-where code and amount as ints and bound_wx as a boolean;
        // the one-argument overload writes the same from-where key only.
        Intent intent = new Intent(activity, SelfPointWBActivity.class);
        intent.putExtra("SelfPointWBActivity.tag_from_where", from_where);
        intent.putExtra("SelfPointWBActivity.tag_my_amounts", my_amounts);
        intent.putExtra("SelfPointWBActivity.tag_bound_wx", bound_wx);
        activity.startActivity(intent);
    }

    public static void toMedalsActivity(Activity activity, String userId) {
        // The user id String is the only extra.
        Intent intent = new Intent(activity, MedalsActivity.class);
        intent.putExtra("MedalsActivity.tag_user_id", userId);
        activity.startActivity(intent);
    }

    public static void toMedalDetailActivity(Activity activity, List<MedalModel.DataBean.MedalsBean> mList, int currentPosition, int fromWhere) {
        Intent intent = new Intent(activity, MedalDetailActivity.class);
        Bundle bundle = new Bundle();
        // The caller's medal list is wrapped as the only element of a new ArrayList so that it can
        // be stored as one Serializable. The inner list is not copied, so its own runtime class
        // and every medal bean must be serializable when the intent is parcelled.
        List<List<MedalModel.DataBean.MedalsBean>> lists = new ArrayList<>();
        lists.add(mList);
        bundle.putSerializable("MedalDetailActivity.tag_medal_model", (Serializable) lists);
        intent.putExtras(bundle);
        // The position and from-where code travel as separate int extras next to the wrapped list.
        intent.putExtra("MedalDetailActivity.tag_medal_position", currentPosition);
        intent.putExtra("MedalDetailActivity.tag_from_where", fromWhere);
        activity.startActivity(intent);
    }

    /**
     * The user id is an int here, unlike the String user ids most other helpers send.
     */
    public static void toSkiedRanchActivity(Activity activity, int userId) {
        Intent intent = new Intent(activity, SkiedRanchActivity.class);
        intent.putExtra("SkiedRanchActivity.tag_user_id", userId);
        activity.startActivity(intent);
    }

    public static void toShowFullAdActivity(Activity activity, AdModel adData) {
        Intent intent = new Intent(activity, ShowFullAdActivity.class);
        // AdModel is stored through bundle.putSerializable in toBannerWebActivity, so it is
        // Serializable and this call binds to putExtra(String, Serializable), storing it the same
        // way the Bundle route would.
        intent.putExtra("ShowFullAdActivity.tag_ad_data", adData);
        activity.startActivity(intent);
        // Both values 0 turn off the enter and exit animations for this launch.
        activity.overridePendingTransition(0, 0);
    }

    public static void toEquipActivity(Activity activity) {
        // Bare launch with no extras.
        Intent intent = new Intent(activity, EquipActivity.class);
        activity.startActivity(intent);
    }

    public static void toEquipDetailActivity(Activity activity, int equipId) {
        // The equipment id is an int.
        Intent intent = new Intent(activity, EquipDetailActivity.class);
        intent.putExtra("EquipDetailActivity.tag_equip_id", equipId);
        activity.startActivity(intent);
    }

    public static void toSkiGradeActivity(Activity activity) {
        // Bare launch with no extras.
        Intent intent = new Intent(activity, SkiGradeActivity.class);
        activity.startActivity(intent);
    }


    public static void toAccountSafeActivity(Activity activity) {
        // Bare launch with no extras.
        Intent intent = new Intent(activity, AccountSafeActivity.class);
        activity.startActivity(intent);
    }

    public static void toBrowserWithThisUrl(Activity activity, String url) {
        // Only a url that StringUtils.isBlank does not report as blank is opened; otherwise the
        // method returns without starting anything.
        if (!StringUtils.isBlank(url)) {
            // Uri.parse does no validation, so a malformed url still yields a Uri here, and the
            // failure, if any, comes from the resolving app.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // This implicit VIEW intent goes to whatever app handles the Uri; if none is
            // installed, startActivity throws ActivityNotFoundException, which is not caught here.
            activity.startActivity(intent);
        }
    }

    public static void toShowAdActivity(Activity activity, AdModel adData, boolean isShowVideo) {
        Intent intent = new Intent(activity, ShowAdActivity.class);
        // Stored through the same Serializable putExtra path as toShowFullAdActivity, with an
        // extra boolean that selects video.
        intent.putExtra("ShowAdActivity.tag_ad_data", adData);
        intent.putExtra("ShowAdActivity.tag_is_show_video", isShowVideo);
        activity.startActivity(intent);
    }

    public static void toSelfTeachActivity(Activity activity) {
        // Bare launch with no extras.
        Intent intent = new Intent(activity, SelfTeachActivity.class);
        activity.startActivity(intent);
    }

    public static void toUpgradeHistoryActivity(Activity activity) {
        // Bare launch with no extras.
        Intent intent = new Intent(activity, UpgradeHistoryActivity.class);
        activity.startActivity(intent);
    }

    public static void toOfficialMessageActivity(Context context) {
        // Takes a Context and sets no FLAG_ACTIVITY_NEW_TASK, so like toKeepLiveActivity it should
        // be called with an Activity.
        Intent intent = new Intent(context, OfficialMessageActivity.class);
        context.startActivity(intent);
    }

    public static void toNewPhotoDetailActivity(Activity activity, List<PhotoWallModelInfo> photoData, int currentPosition, int fromWhere) {
        Intent intent = new Intent(activity, NewPhotoDetailActivity.class);
        Bundle bundle = new Bundle();
        // The outer list holds one element, a fresh ArrayList copy of photoData. Because of the
        // copy, the stored inner list is always an ArrayList whatever list type the caller used,
        // and later changes to the caller's list do not affect it. A null photoData makes the copy
        // throw NullPointerException.
        List<List<PhotoWallModelInfo>> photoToDetail = new ArrayList<>();
        photoToDetail.add(new ArrayList<>(photoData));
        bundle.putSerializable("NewPhotoDetailActivity.tag_photo_data", (Serializable) photoToDetail);
        intent.putExtras(bundle);
        // The position is passed separately as an int; for example, a position of 3 with a list of
        // five photos stores 3 here beside the wrapped list.
        intent.putExtra("NewPhotoDetailActivity.tag_current_position", currentPosition);
        intent.putExtra("NewPhotoDetailActivity.tag_from_where", fromWhere);
        activity.startActivity(intent);
    }

    public static void toVideoDetailActivity(Activity activity, int videoId) {
        // The video id is an int here, while toTeachDetailActivity sends its video id as a String.
        Intent intent = new Intent(activity, VideoDetailActivity.class);
        intent.putExtra("VideoDetailActivity.tag_video_id", videoId);
        activity.startActivity(intent);
    }

    public static void toDyRepeatActivity(Activity activity, DynamicModel dynamicData) {
        Intent intent = new Intent(activity, DyRepeatActivity.class);
        // The dynamic model rides in a Bundle as a Serializable under the repeat screen's own key,
        // and nothing else is attached.
        Bundle bundle = new Bundle();
        bundle.putSerializable("DyRepeatActivity.tag_dynamic_data", dynamicData);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    public static void toShowTvVideoActivity(Activity activity, String videoPath, String titleName, String videoId, String shareUrl) {
        // Four Strings in a row, including the video id, so their order at the call site is not
        // checked by the compiler.
        Intent intent = new Intent(activity, ShowTvVideoActivity.class);
        intent.putExtra("ShowTvVideoActivity.tag_video_path", videoPath);
        intent.putExtra("ShowTvVideoActivity.tag_title_name", titleName);
        intent.putExtra("ShowTvVideoActivity.tag_video_id", videoId);
        intent.putExtra("ShowTvVideoActivity.tag_share_url", shareUrl);
        activity.startActivity(intent);
    }


    public static void toTvListActivity(Activity activity, int from_where, String video_series_id, String video_title) {
        // The from-where code is an int and the series id and title are Strings.
        Intent intent = new Intent(activity, TvListActivity.class);
        intent.putExtra("TvListActivity.tag_from_where", from_where);
        intent.putExtra("TvListActivity.tag_video_series_id", video_series_id);
        intent.putExtra("TvListActivity.tag_video_title", video_title);
        activity.startActivity(intent);
    }

    public static void toDyPhotoScanActivity(Activity activity, List<NativePhotoModel> photoData, int positionPos, int fromWhere) {
        Intent intent = new Intent(activity, DyPhotoScanActivity.class);
        Bundle bundle = new Bundle();
        // The caller's photo list is wrapped uncopied as the sole element of the outer list,
        // unlike toNewPhotoDetailActivity, so its runtime class must itself be serializable.
        List<List<NativePhotoModel>> scanPhotoData = new ArrayList<List<NativePhotoModel>>();
        scanPhotoData.add(photoData);
        bundle.putSerializable("DyPhotoScanActivity.tag_photo_data", (Serializable) scanPhotoData);
        intent.putExtras(bundle);
        intent.putExtra("DyPhotoScanActivity.tag_current_position", positionPos);
        intent.putExtra("DyPhotoScanActivity.tag_from_where", fromWhere);
        activity.startActivity(intent);
        // No transition on either side, so the scan screen appears without animation.
        activity.overridePendingTransition(0, 0);
    }

    public static void toTeachUploadActivity(Activity activity, String localPath, int videoId) {
        // The two overloads start with the same (String, int) pair, and the third argument decides
        // where the int goes. toTeachUploadActivity(a, path, 5) stores 5 under tag_video_id, while
        // adding a portrait String stores the 5 under tag_user_id instead.
        Intent intent = new Intent(activity, TeachUploadActivity.class);
        intent.putExtra("TeachUploadActivity.tag_local_path", localPath);
        intent.putExtra("TeachUploadActivity.tag_video_id", videoId);
        activity.startActivity(intent);
    }

    public static void toTeachUploadActivity(Activity activity, String localPath, int userId, String portraitPath ) {
        // Writes the path, the int under tag_user_id and the portrait path; tag_video_id stays
        // absent on this path.
        Intent intent = new Intent(activity, TeachUploadActivity.class);
        intent.putExtra("TeachUploadActivity.tag_local_path", localPath);
        intent.putExtra("TeachUploadActivity.tag_user_id", userId);
        intent.putExtra("TeachUploadActivity.tag_portrait_path", portraitPath);
        activity.startActivity(intent);
    }


    public static void toTeachDetailActivity(Activity activity, String video_id) {
        // The video id is a String here under the teach detail key.
        Intent intent = new Intent(activity, TeachDetailActivity.class);
        intent.putExtra("TeachDetailActivity.tag_video_id", video_id);
        activity.startActivity(intent);
    }


    public static void toChatSettingActivity(Activity activity, int ski_ranch_id) {
        Intent intent = new Intent(activity, ChatSettingActivity.class);
        // The key comes from the constant ChatSettingActivity.TAG_SKI_RANCH_ID instead of a
        // literal, so sender and receiver share one definition and cannot drift apart.
        intent.putExtra(ChatSettingActivity.TAG_SKI_RANCH_ID, ski_ranch_id);
        activity.startActivity(intent);
    }

    public static void toChatSettingActivity(Activity activity) {
        // This overload omits the ranch id, so the constant key is absent and getIntExtra on it
        // returns its default.
        Intent intent = new Intent(activity, ChatSettingActivity.class);
        activity.startActivity(intent);
    }

    public static void toGroupTwoCodeActivity(Activity activity) {
        // Bare launch with no extras.
        Intent intent = new Intent(activity, GroupTwoCodeActivity.class);
        activity.startActivity(intent);
    }


    public static void toChatRoomActivity(Activity activity, int from_where) {
        // The from-where int is the only extra.
        Intent intent = new Intent(activity, ChatRoomActivity.class);
        intent.putExtra("ChatRoomActivity.tag_from_where", from_where);
        activity.startActivity(intent);
    }

    public static void toInviteWindowActivity(Context context, String targetInfo, int fromWhere) {
        // Takes a Context and sets no FLAG_ACTIVITY_NEW_TASK, so it should be called with an
        // Activity. targetInfo is a String written under the tag_user_info key.
        Intent intent = new Intent(context, InviteWindowActivity.class);
        intent.putExtra("InviteWindowActivity.tag_user_info", targetInfo);
        intent.putExtra("InviteWindowActivity.tag_from_where", fromWhere);
        context.startActivity(intent);
    }

    public static void toInviteListActivity(Context context) {
        // Context-based like the invite window helper and without the new-task flag, so the same
        // Activity requirement holds.
        Intent intent = new Intent(context, InviteListActivity.class);
        context.startActivity(intent);
    }

    public static void toSelectChatMenActivity(Activity activity, int room_id, int record_selected_list) {
        // Both values are ints; record_selected_list is written under tag_selected_size.
        Intent intent = new Intent(activity, SelectChatMenActivity.class);
        intent.putExtra("SelectChatMenActivity.tag_room_id", room_id);
        intent.putExtra("SelectChatMenActivity.tag_selected_size", record_selected_list);
        activity.startActivity(intent);
    }

    public static void toApplyCoachActivity(Activity activity, int fromWhere) {
        // The from-where int is the only extra.
        Intent intent = new Intent(activity, ApplyCoachActivity.class);
        intent.putExtra("ApplyCoachActivity.tag_from_where", fromWhere);
        activity.startActivity(intent);
    }

    public static void toInstructorGradeActivity(Activity activity, String userId) {
        // The user id String is the only extra.
        Intent intent = new Intent(activity, InstructorGradeActivity.class);
        intent.putExtra("InstructorGradeActivity.tag_user_id", userId);
        activity.startActivity(intent);
    }


    public static void toEditVideoActivity(Activity activity, String teach_id, String image_url, String edit_title, float edit_duration) {
        // edit_duration is a float and has to be read with getFloatExtra; the other three values
        // are Strings.
        Intent intent = new Intent(activity, EditVideoActivity.class);
        intent.putExtra("EditVideoActivity.tag_teach_id", teach_id);
        intent.putExtra("EditVideoActivity.tag_image_path", image_url);
        intent.putExtra("EditVideoActivity.tag_edit_title", edit_title);
        intent.putExtra("EditVideoActivity.tag_edit_duration", edit_duration);
        activity.startActivity(intent);
    }

    public static void toComputerPictureUploadActivity(Activity activity) {
        // Bare launch with no extras.
        Intent intent = new Intent(activity, ComputerPictureUploadActivity.class);
        activity.startActivity(intent);
    }


    public static void toShareMySkiRecordActivity(Activity activity, AdModel adModel, int fromWhere) {
        Intent intent = new Intent(activity, ShareMySkiRecordActivity.class);
        // The ad model goes into a Bundle under this screen's banner_model key, with the
        // from-where int added afterwards.
        Bundle bundle = new Bundle();
        bundle.putSerializable("ShareMySkiRecordActivity.tag_banner_model", adModel);
        intent.putExtras(bundle);
        intent.putExtra("ShareMySkiRecordActivity.tag_from_where", fromWhere);
        activity.startActivity(intent);
    }

    public static void toTeachEvaluateActivity(Activity activity,VideoDetailModel.DataBean data) {
        Intent intent = new Intent(activity, TeachEvaluateActivity.class);
        // VideoDetailModel.DataBean is stored with putSerializable, so the evaluate screen gets a
        // deserialized copy of the teaching data.
        Bundle bundle = new Bundle();
        bundle.putSerializable("TeachEvaluateActivity.tag_teach_data",data);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void toSelectTeachActivity(Activity activity){
        // Bare launch with no extras.
        Intent intent = new Intent(activity, SelectTeachActivity.class);
        activity.startActivity(intent);
    }

    public static void toSelectTeachPointsActivity(Activity activity,int skiType,String skiStye,String videoPath,int userId,int teachPrice){
        // These keys use the target's name followed by a plain field name, without the tag_ prefix
        // most helpers use, so the receiver must read exactly these strings.
        Intent intent = new Intent(activity, SelectTeachPointsTypeActivity.class);
        intent.putExtra("SelectTeachPointsTypeActivity.teach_type",skiType);
        intent.putExtra("SelectTeachPointsTypeActivity.content",skiStye);
        intent.putExtra("SelectTeachPointsTypeActivity.local_path",videoPath);
        intent.putExtra("SelectTeachPointsTypeActivity.video_id",userId);
        intent.putExtra("SelectTeachPointsTypeActivity.user_id",teachPrice);
        activity.startActivity(intent);
    }

    public static void toEditTeachContentActivity(Activity activity,int skiType,String videoPath,int userId,int teachPrice){
        // Writes four of the five key names used by toSelectTeachPointsActivity under the
        // EditTeachContentActivity prefix, with no content key.
        Intent intent = new Intent(activity, EditTeachContentActivity.class);
        intent.putExtra("EditTeachContentActivity.teach_type",skiType);
        intent.putExtra("EditTeachContentActivity.local_path",videoPath);
        intent.putExtra("EditTeachContentActivity.video_id",userId);
        intent.putExtra("EditTeachContentActivity.user_id",teachPrice);
        activity.startActivity(intent);
    }

    public static void toSelectTeachTypeActivity(Activity activity,String  localPath){
        // Path-only form: the video and user id keys are absent, so their int getters return
        // defaults.
        Intent intent = new Intent(activity, SelectTeachTypeActivity.class);
        intent.putExtra("SelectTeachTypeActivity.tag_local_path",localPath);
        activity.startActivity(intent);
    }

    public static void toSelectTeachTypeActivity(Activity activity,String  localPath,int videoId,int userId){
        // Adds two ints after the path; both are ints, so swapping videoId and userId compiles.
        Intent intent = new Intent(activity, SelectTeachTypeActivity.class);
        intent.putExtra("SelectTeachTypeActivity.tag_local_path",localPath);
        intent.putExtra("SelectTeachTypeActivity.tag_video_id",videoId);
        intent.putExtra("SelectTeachTypeActivity.tag_user_id",userId);
        activity.startActivity(intent);
    }

    public static void toSearchActivity(Activity activity, String searchKey, int fromWhere) {
        // The search key may be null, which reads back like an absent key. The slide-up animation
        // follows, as in toResortDynamicActivity.
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("SearchActivity.tag_from_where", fromWhere);
        intent.putExtra("SearchActivity.tag_searchkey", searchKey);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_from_bottom, 0);
    }


    public static void toHomePageSearchActivity(Activity activity) {
        // Bare launch with no extras.
        Intent intent = new Intent(activity, HomepageSearchActivity.class);
        activity.startActivity(intent);
    }

    public static void toTeacherDetailActivity(Activity activity, int userId, String userUuid, String systemName) {
        // Sends an int user id and two Strings; the systemName argument is written under the
        // tag_system_image key.
        Intent intent = new Intent(activity, TeacherDetailActivity.class);
        intent.putExtra("TeacherDetailActivity.tag_user_id", userId);
        intent.putExtra("TeacherDetailActivity.tag_system_image", systemName);
        intent.putExtra("TeacherDetailActivity.tag_user_uuid", userUuid);
        activity.startActivity(intent);
    }

    public static void toSelectTeacherActivity(Activity activity, String systemId, String systemName, int fromWhere) {
        // Two Strings and an int; systemName is written under the tag_image_path key.
        Intent intent = new Intent(activity, SelectTeacherActivity.class);
        intent.putExtra("SelectTeacherActivity.tag_system_id", systemId);
        intent.putExtra("SelectTeacherActivity.tag_image_path", systemName);
        intent.putExtra("SelectTeacherActivity.tag_from_where", fromWhere);
        activity.startActivity(intent);
    }

    public static void toShowTeachListActivity(Activity activity,int teachType,int skiType,int skiStyle,String searchCondition){
        // Three ints in a row, so swapping teachType, skiType or skiStyle compiles and stores each
        // under the wrong key; the search condition String goes under tag_style_name.
        Intent intent = new Intent(activity, ShowTeachListActivity.class);
        intent.putExtra("ShowTeachListActivity.tag_teach_type",teachType);
        intent.putExtra("ShowTeachListActivity.tag_ski_type",skiType);
        intent.putExtra("ShowTeachListActivity.tag_ski_style",skiStyle);
        intent.putExtra("ShowTeachListActivity.tag_style_name",searchCondition);
        activity.startActivity(intent);
    }

    /**
     * 教练认证详情
     */
    public static void toApproveApplyActivity(Activity activity, PersonalCenterInfo.DataBean.UserBean data) {
        Intent intent = new Intent(activity, ApproveApplyActivity.class);
        // UserBean is Serializable, as its Bundle use in toEditUserInfoActivity shows, so this
        // putExtra binds to the Serializable overload and stores the same form the Bundle route
        // would.
        intent.putExtra("ApproveApplyActivity_tag_userbean",data);
        activity.startActivity(intent);
    }

    /**
     * 我的动态
     */
    public static void toMyDynamicListActivity(Activity activity, int id) {
        Intent intent = new Intent(activity, MyDynamicListActivity.class);
        // The user id is an int under an underscore-style key, so the receiver must read it with
        // getIntExtra under this exact string.
        intent.putExtra("MyDynamicListActivity_tag_userid",id);
        activity.startActivity(intent);
    }

    public static void toChallengeWebviewActivity(Activity activity){
        // Bare launch with no extras.
        Intent intent = new Intent(activity, ChallengeWebviewActivity.class);
        activity.startActivity(intent);
    }

    public static void toMyChallengeWebviewActivity(Activity activity,String title){
        // The title String is the only extra.
        Intent intent = new Intent(activity, MyChallengeWebviewActivity.class);
        intent.putExtra("MyChallengeWebviewActivity.title",title);
        activity.startActivity(intent);
    }

    public static void toTrailUploadSucceedActivity(Activity activity, DayRankModel.DataBean data,String trailUuid){
        Intent intent = new Intent(activity, TrailUploadSucceedActivity.class);
        // Both keys are constants declared on TrailUploadSucceedActivity, so the target defines
        // the names it reads.
        intent.putExtra(TrailUploadSucceedActivity.TAG_DATABEAN,data);
        intent.putExtra(TrailUploadSucceedActivity.TAG_TRAILUUID,trailUuid);
        activity.startActivity(intent);
    }

    public static void toClubRankH5Activity(Activity activity,String clubUuid,String clubName){
        // Two Strings: the club uuid and the club name.
        Intent intent = new Intent(activity, ClubRankH5Activity.class);
        intent.putExtra("ClubRankH5Activity.tag_club_uuid",clubUuid);
        intent.putExtra("ClubRankH5Activity.tag_club_name",clubName);
        activity.startActivity(intent);
    }

    public static void toTrailSettingActivity(Activity activity){
        // Bare launch with no extras.
        Intent intent = new Intent(activity, TrailSettingActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 有赞
     */
    public static void toYouZanActivity(Activity activity,String url,int fromWhere){
        Intent intent = new Intent(activity, YouZanActivity.class);
        // The url String and the from-where int are the only extras.
        intent.putExtra("YouZanActivity.tag_url",url);
        intent.putExtra("YouZanActivity.tag_from_where",fromWhere);
        activity.startActivity(intent);
    }

    public static void toSelectInstructorActivity(Activity activity,int skiType,String skiStyle,String localPath,int videoId,int teachPointPrice){
        // Five values under the SelectInstructorActivity prefix: the int skiType under ski_style,
        // the skiStyle String under des_text, the path, the video id, and the int teachPointPrice
        // under need_score.
        Intent intent = new Intent(activity, SelectInstructorActivity.class);
        intent.putExtra("SelectInstructorActivity.ski_style",skiType);
        intent.putExtra("SelectInstructorActivity.des_text",skiStyle);
        intent.putExtra("SelectInstructorActivity.local_path",localPath);
        intent.putExtra("SelectInstructorActivity.video_id",videoId);
        intent.putExtra("SelectInstructorActivity.need_score",teachPointPrice);
        activity.startActivity(intent);
    }

    public static void toTeacherSearchActivity(Activity activity, int skiType, String skiStyle, String localPath, int videoId, int teachPointPrice) {
        Intent intent = new Intent(activity, TeacherSearchActivity.class);
        // Writes the same five SelectInstructorActivity keys with the same values as
        // toSelectInstructorActivity, so whichever of the two screens opens, a reader of those
        // keys sees identical data.
        intent.putExtra("SelectInstructorActivity.ski_style",skiType);
        intent.putExtra("SelectInstructorActivity.des_text",skiStyle);
        intent.putExtra("SelectInstructorActivity.local_path",localPath);
        intent.putExtra("SelectInstructorActivity.video_id",videoId);
        intent.putExtra("SelectInstructorActivity.need_score",teachPointPrice);
        activity.startActivity(intent);
    }

    public static void toTeacherSearchActivity(Activity activity) {
        // The no-argument overload leaves all five instructor keys absent, so their getters return
        // null or their defaults.
        Intent intent = new Intent(activity, TeacherSearchActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 挑战
     */
    public static void toChallengeDetailActivity(Activity activity,String detailUrl){
        Intent intent = new Intent(activity, ChallengeDetailActivity.class);
        // The detail url String is the only extra.
        intent.putExtra("ChallengeDetailActivity.tag_detail_url",detailUrl);
        activity.startActivity(intent);
    }

    public static void toChangeMassNameActivity(Activity activity, int ski_ranch_id) {
        Intent intent = new Intent(activity, ChangeMassNameActivity.class);
        // The int argument is written under the tag_room_id key.
        intent.putExtra("ChangeMassNameActivity.tag_room_id", ski_ranch_id);
        activity.startActivity(intent);
    }

    public static void toConfirmJoinMassActivity(Activity activity,String shareContent){
        // The share content String is the only extra.
        Intent intent = new Intent(activity, ConfirmJoinMassActivity.class);
        intent.putExtra("ConfirmJoinMassActivity.tag_share_content",shareContent);
        activity.startActivity(intent);
    }


    public static void toRemoveMemberActivity(Activity activity){
        // Bare launch with no extras.
        Intent intent = new Intent(activity, RemoveMemberActivity.class);
        activity.startActivity(intent);
    }

}
