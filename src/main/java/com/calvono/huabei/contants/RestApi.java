/*
 * Builds the absolute addresses of the server endpoints as string constants, grouped by feature in
 * interfaces nested under URL. Nearly every constant is the result of getAbsoluteUrl, which
 * appends a trimmed relative path to URL.BASE_URL. The host, chat socket, upload and
 * photo-download addresses come from system properties that have fixed defaults. Each nested
 * interface computes its fields once, when one of them is first read, and its getAbsoluteUrl calls
 * make URL compute BASE_URL before that. A property set after URL is initialized is therefore
 * ignored. HomePage reads the weather property only when HomePage itself is initialized.
 */
package com.calvono.huabei.contants;

/**
 * Holds the endpoint constants and the two static builders that create them. No instance state is
 * kept, so every member is used through the class name.
 */
public class RestApi {

    /**
     * Every field here is implicitly public static final. Each nested interface builds its full
     * URLs once, when that interface is first used, so the host is fixed for the life of the
     * process. The host is BASE_URL, which the system property huabei.base_url can override.
     */
    public interface URL {
        //Shadow_URL
        String SHADOW_URL_debug = "http://192.168.1.104:3000";
        //test_URL
        String DEBUG_URL_debug = "http://test.skiapp.example";
        //Online_URL
        String OFFICIAL_URL = "https://api.skiapp.example";

        /**
         * 服务器地址：正式服
         */
        String BASE_URL = System.getProperty("huabei.base_url", OFFICIAL_URL);
        //聊天socket地址
        String SOCKET_URL = System.getProperty("huabei.socket_url", "wss://test.chat-server.example/cable");
        //又拍云表单上传地址（后接空间名），huabei.upyun_url 可改
        String UPYUN_URL = System.getProperty("huabei.upyun_url", "https://v0.api.upyun.com/");
        String UPYUN_HTTP_URL = UPYUN_URL.replaceFirst("^https://", "http://");
        //照片墙照片下载地址，huabei.photo_download_url 可改
        String PHOTO_DOWNLOAD_URL = System.getProperty("huabei.photo_download_url", "https://api.photo-service.example");

        /**
         * Holds the sign-in, verification-code, third-party login and advertisement endpoints. One
         * field has the same name as the interface, so callers write
         * URL.LoginAndRegist.LoginAndRegist. UpdateUserInfo holds the same address as
         * PersonalCenter.GetSelfPersonalInfo and PersonalCenter.FilterUsersList, so changing
         * "/api/users" in one place leaves the others unchanged.
         */
        interface LoginAndRegist {
            //用户登录服务
            String LoginAndRegist = RestApi.getAbsoluteUrl("/api/auth/sign_in");
            //获取验证码服务服务
            String SendIdentifyCode = RestApi.getAbsoluteUrl("/api/fwd/send_code");
            //三方内部获取验证码
            String SendTPIdentifyCode = RestApi.getAbsoluteUrl("/api/fwd/wechat_send_code");
            //三方登录服务
            String ThridPartyLogin = RestApi.getAbsoluteUrl("/api/third_sessions/party_third_wechat");
            //完善用户信息
            String UpdateUserInfo = RestApi.getAbsoluteUrl("/api/users");
            //开屏广告
            String Advertisement = RestApi.getAbsoluteUrl("/api/static_image/app_advertisement");
            //启屏广告列表
            String Advertisements = RestApi.getAbsoluteUrl("/api/static_image/app_advertisements");
            //新用户注册获取经验值
            String RegisterGiveGrade = RestApi.getAbsoluteUrl("/api/static_image/signup_add_points");
            //获取图片验证码
            String GetImageCode = RestApi.getAbsoluteUrl("/api/fwd/generate_verify_code");
        }

        /**
         * Holds the endpoints for the user's own profile, follows, reminders, private letters,
         * medals, orders, withdrawal and version check. GetSelfPersonalInfo and FilterUsersList
         * are equal strings. Care and UnCare differ only by the "/cancel_followed" suffix, a
         * pattern the ski-ranch follow entries in Trail repeat.
         */
        interface PersonalCenter {
            //手机号修改单独登录
            String UpdatePhone = RestApi.getAbsoluteUrl("/api/fwd/bind_phone");
            //手机号修改单独发验证码
            String UpdatePhoneSendCode = RestApi.getAbsoluteUrl("/api/fwd/bind_phone_send_code");
            //获取登录者个人信息
            String GetSelfPersonalInfo = RestApi.getAbsoluteUrl("/api/users");
            //用户退出登录
            String SignOut = RestApi.getAbsoluteUrl("/api/auth/sign_out");
            //个人中心list加载
            String FilterUsersList = RestApi.getAbsoluteUrl("/api/users");
            //关注用户
            String Care = RestApi.getAbsoluteUrl("/api/follows");
            //取消关注
            String UnCare = RestApi.getAbsoluteUrl("/api/follows/cancel_followed");
            //动态的消息列表(@ ,评论)
            String DynamicMessage = RestApi.getAbsoluteUrl("/api/reminds");
            //左上角获取没有看过详细内容的提醒的数量
            String GetNewMessCount = RestApi.getAbsoluteUrl("/api/system_informations/get_information_count");
            //从personal_letter_conversations中清零message_count
            String ClearLetterMessages = RestApi.getAbsoluteUrl("/api/personal_letter_conversations/clear_letter_count");
            //清空动态的@ 或评论的提醒
            String ClearDynamicMess = RestApi.getAbsoluteUrl("/api/reminds/clear_remind");
            //私信聊天--从身份角度进行展示
            String GetPerMessList = RestApi.getAbsoluteUrl("/api/personal_letter_conversations");
            //私信聊天--获取具体的对话内容
            String GetPerMessDetail = RestApi.getAbsoluteUrl("/api/personal_letters/letters");
            //私信聊天--发送消息
            String SendPerMess = RestApi.getAbsoluteUrl("/api/personal_letters");
            //充值创建订单
            String ToRecharge = RestApi.getAbsoluteUrl("/api/charge_orders");
            //徽章列表
            String GetMedalList = RestApi.getAbsoluteUrl("/api/medals/new_index");
            //雪场直通车订单列表
            String ResortTicketOrderList = RestApi.getAbsoluteUrl("/api/wl_ticket_orders");
            //徽章状态修改接口
            String UpdateMedal = RestApi.getAbsoluteUrl("/api/user_medal_reads");
            //用户历史动态
            String HistoryDynamic = RestApi.getAbsoluteUrl("/api/activities/by_user");
            //分享内容
            String ShareContent = RestApi.getAbsoluteUrl("/api/shares/content");
            //提现申请
            String Withdraw = RestApi.getAbsoluteUrl("/api/users/withdraw");
            //登陆者滑雪场
            String SkiedRanch = RestApi.getAbsoluteUrl("/api/user_ski_ranches");
            //申请升级，获取用户最新的等级数据
            String SkillLevel = RestApi.getAbsoluteUrl("/api/skill_levels");
            //装备列表
            String EquipList = RestApi.getAbsoluteUrl("/api/user_favors");
            //系统消息
            String SystemMessage = RestApi.getAbsoluteUrl("/api/system_informations");
            //检查更新
            String CheckUpdate = RestApi.getAbsoluteUrl("/api/current_version");
            //解除用户消息拒收
            String UnBlockLetter = RestApi.getAbsoluteUrl("/api/letter_blocks/unblock");
            //获取不接受消息的用户列表
            String GetBlockList = RestApi.getAbsoluteUrl("/api/letter_blocks");
            //获取历史升级记录
            String GetUpgradeHistory = RestApi.getAbsoluteUrl("/api/skill_levels/history_upgrade");
        }

        /**
         * Holds the feed endpoints: publishing, upload configuration, likes, agreements, comments,
         * search and view counting. The numbered "first" and "third" entries for pictures and
         * videos are pairs: each first entry ends in get_upyun_config and each third entry is the
         * bare resource path. For example, PublishPictureFirst resolves to
         * ".../api/act_photos/get_upyun_config" and PublishPictureThird to ".../api/act_photos".
         */
        interface Dynamic {

            /**
             * Has no note of its own. It resolves to the same address as
             * HomePage.SearchAuToComplete, "/api/search/home_page_auto_complete" on BASE_URL.
             */
            String GetDyHintWords = RestApi.getAbsoluteUrl("/api/search/home_page_auto_complete");
            //发表文章
            String PublishArticle = RestApi.getAbsoluteUrl("/api/act_urls");
            //获取发表文章时上传文章的token
            String getUploadArticleToken = RestApi.getAbsoluteUrl("/api/act_urls/get_upyun_config");
            //获取上传图片的一部操作
            String getUploadPhotoToken = RestApi.getAbsoluteUrl("/api/photos/get_upyun_config");
            //上传图片回调
            String UploadCallback = RestApi.getAbsoluteUrl("/api/photos/upyun_callback");
            //用户当日上传图片的数量
            String GetUploadCount = RestApi.getAbsoluteUrl("/api/photos/get_daily_upload_count");
            //获取粉丝与关注
            String GetFansAndCares = RestApi.getAbsoluteUrl("/api/follows/get_follows_and_fans");
            //申请升级获取用户最新等级数据
            String GetApplyGradeDatas = RestApi.getAbsoluteUrl("/api/skill_levels/get_user_levels");
            //发表图片动态第一步
            String PublishPictureFirst = RestApi.getAbsoluteUrl("/api/act_photos/get_upyun_config");
            //发表图片动态第三步
            String PublishPictureThird = RestApi.getAbsoluteUrl("/api/act_photos");
            //发表视频动态第一步
            String PublishVideoFirst = RestApi.getAbsoluteUrl("/api/act_videos/get_upyun_config");
            //发表视频动态第三步
            String PublishVideoThird = RestApi.getAbsoluteUrl("/api/act_videos");
            //获取达人动态列表
            String GetDynamicList = RestApi.getAbsoluteUrl("/api/activities");
            //足迹发表滑雪动态
            String SendTrailDy = RestApi.getAbsoluteUrl("/api/tracks/create_new_activity");
            //获取达人动态的热门话题
            String GetHotTopic = RestApi.getAbsoluteUrl("/api/topics/hot");
            //获取达人动态在最右边右滑的右边的未读的视图和动态的数量
            String GetRemindCount = RestApi.getAbsoluteUrl("/api/reminds/get_remind_count");
            //达人动态置顶
            String DynamicTop = RestApi.getAbsoluteUrl("/api/activities/ontop");
            //点赞
            String ToLike = RestApi.getAbsoluteUrl("/api/likes");
            //取消点赞
            String ToUnLike = RestApi.getAbsoluteUrl("/api/likes/canceled_like");
            //添加评论
            String ToComment = RestApi.getAbsoluteUrl("/api/comments");
            //赞同
            String ToAgreement = RestApi.getAbsoluteUrl("/api/agreements");
            //取消赞同
            String ToUnAgreement = RestApi.getAbsoluteUrl("/api/agreements/canceled_agreement");
            //不赞同
            String ToDisagreement = RestApi.getAbsoluteUrl("/api/disagreements");
            //取消不赞同
            String ToCancelDisgreement = RestApi.getAbsoluteUrl("/api/disagreements/canceled_disagreement");
            //搜索数据(达人动态搜索数据)
            String searchDynamic = RestApi.getAbsoluteUrl("/api/search");
            //全局搜索
            String searchAllDynamic = RestApi.getAbsoluteUrl("/api/search/index_for_3_1_2");
            //提交举报
            String reportReq = RestApi.getAbsoluteUrl("/api/reports");
            //动态浏览统计
            String DyScanStatistic = RestApi.getAbsoluteUrl("/api/views");
        }

        /**
         * Most entries resolve against BASE_URL. GetWeather and GetHourWeather at the end are
         * on weather.com, which the system property huabei.weather_url can override.
         * GetHotTopicList repeats the address of Dynamic.GetHotTopic.
         */
        interface HomePage {
            //活动收藏
            String ActivityCollect = RestApi.getAbsoluteUrl("/api/common_favorites");
            //攻略足迹列表
            String StoryTrailList = RestApi.getAbsoluteUrl("/api/tracks/index_for_story");
            //获取具体滑雪场的活动地区信息
            String GetEventAreas = RestApi.getAbsoluteUrl("/api/events/get_areas");
            //获取具体滑雪场的活动分类信息
            String GetEventCategory = RestApi.getAbsoluteUrl("/api/events/get_categorys");
            //雪场攻略发布
            String PublishRanchStrategy = RestApi.getAbsoluteUrl("/api/stories");
            //攻略上传获取upyun配置
            String StoryYouPai = RestApi.getAbsoluteUrl("/api/stories/get_upyun_config");
            //当前再头部的话题数据
            String GetTopicList = RestApi.getAbsoluteUrl("/api/topics");
            //当前滑雪场的热门话题
            String GetHotTopicList = RestApi.getAbsoluteUrl("/api/topics/hot");
            //当前编辑再次选择滑雪场
            String SearchRanch = RestApi.getAbsoluteUrl("/api/ski_ranches/index_for_story");
            //获取滑雪场下的攻略的评论列表
            String GetRanchCommentList = RestApi.getAbsoluteUrl("/api/common_comments/ski_ranch_index");
            //点评时获取upyun_config
            String GetRanchCommentUpyun = RestApi.getAbsoluteUrl("/api/common_comments/get_upyun_config");
            //滑雪场推荐数据
            String GetRanchData = RestApi.getAbsoluteUrl("/api/ski_ranches/recommend_list");
            //雪场搜索列表
            String GetResortList = RestApi.getAbsoluteUrl("/api/ski_ranches/new_index");
            //获取首页热门数据
            String getHotData = RestApi.getAbsoluteUrl("/api/home_page/new_index");
            //通过城市名模糊搜索雪墙
            String SearchPhotoWall = RestApi.getAbsoluteUrl("/api/photo_walls/search");
            //获取热词
            String GetHotWords = RestApi.getAbsoluteUrl("/api/server_configs");
            //申请
            String ApplyNewWall = RestApi.getAbsoluteUrl("/api/feedbacks");
            //获取单个滑行俱乐部的信息
            String GetClubDetail = RestApi.getAbsoluteUrl("/api/clubs");
            //上传俱乐部封面
            String PutClubCover = RestApi.getAbsoluteUrl("/api/clubs/upload_cover");
            //发布俱乐部公告
            String PostClubCallBoard = RestApi.getAbsoluteUrl("/api/club_notices");
            //加入俱乐部名称
            String GetAddedClubName = RestApi.getAbsoluteUrl("/api/clubs/joined_club");
            //获取所有城市列表
            String GetCityList = RestApi.getAbsoluteUrl("/api/tools/cities");
            //搜索城市
            String SearchCity = RestApi.getAbsoluteUrl("/api/search/auto_complete");
            //俱乐部搜索结果
            String ClubSearchResult = RestApi.getAbsoluteUrl("/api/search/search_club");
            //俱乐部城市列表
            String ClubCityList = RestApi.getAbsoluteUrl("/api/tools/hot_cities");
            //俱乐部成员本月排行
            String GetClubMemberRank = RestApi.getAbsoluteUrl("/api/tracks/club_member_ranking");
            //个人中心滑雪场排行榜
            String RanchPersonalRank = RestApi.getAbsoluteUrl("/api/tracks/ski_ranch_member_ranking");
            //俱乐部删除轮播图片
            String DeleteClubPhoto = RestApi.getAbsoluteUrl("/api/photos/remove");
            //上传申请获取upyun配置
            String GetPhotoInfo = RestApi.getAbsoluteUrl("/api/upload_applies/get_upyun_config");
            //雪墙上传申请
            String ApplyUpload = RestApi.getAbsoluteUrl("/api/upload_applies");
            //获取排行榜足迹挑战时间
            String GetTrailRank = RestApi.getAbsoluteUrl("/api/tracks/ranking_list");
            //参赛列表
            String GetPhotoMatch = RestApi.getAbsoluteUrl("/api/photograph_games");
            //获取我的作品数据
            String GetMatchWorks = RestApi.getAbsoluteUrl("/api/activities/mine");
            //搜索摄影比赛作品
            String SearchMatchWork = RestApi.getAbsoluteUrl("/api/search/search_photograph_games");
            //搜索单个俱乐部级城市
            String SearchClubInfo = RestApi.getAbsoluteUrl("/api/search/search_club_with_level_city");
            //获取所有城市信息
            String GetClubCityInfo = RestApi.getAbsoluteUrl("/api/tools/prefecture_level_city");
            //上月足迹挑战排行
            String ClubHistoryRank = RestApi.getAbsoluteUrl("/api/tracks/history_club_member_ranking");
            //历史滑雪场排行榜（上月）
            String RanchHistoryRank = RestApi.getAbsoluteUrl("/api/tracks/history_ski_ranch_member_ranking");
            //获取电视列表
            String GetTvList = RestApi.getAbsoluteUrl("/api/huabei_tvs");

            //获取评论列表
            String GetCommentList = RestApi.getAbsoluteUrl("/api/common_comments");
            //获取我的俱乐部
            String GetClubList = RestApi.getAbsoluteUrl("/api/clubs/my_club");
            //全站搜索
            String SearchAll = RestApi.getAbsoluteUrl("/api/search/search_all_site");
            //立即搜索
            String HomePageSearch = RestApi.getAbsoluteUrl("/api/search/new_index");
            //联想搜索
            String SearchAuToComplete = RestApi.getAbsoluteUrl("/api/search/home_page_auto_complete");
            //获取热门搜索词
            String GetHot = RestApi.getAbsoluteUrl("/api/search/get_hot");
            //获取天气--非高德
            String GetWeather = System.getProperty("huabei.weather_url", "https://weather.com") + "/zh-CN/weather/tenday/l/";
            //获取逐时天气--非高德
            String GetHourWeather = System.getProperty("huabei.weather_url", "https://weather.com") + "/zh-CN/weather/hourbyhour/l/";
        }


        interface Trail {
            //获取聊天列表分页
            String GetChatMessages = RestApi.getAbsoluteUrl("/api/messages");
            //提交语音
            String GetVoicesList = RestApi.getAbsoluteUrl("/api/voices");
            //获取所有群的信息
            String GetAllList = RestApi.getAbsoluteUrl("/api/rooms/new");
            //获取聊天群
            String GetChatRoomData = RestApi.getAbsoluteUrl("/api/rooms/get_room");
            //创建一群
            String CreateChat = RestApi.getAbsoluteUrl("/api/rooms");
            //群里添加成员
            String ChatAddMember = RestApi.getAbsoluteUrl("/api/room_users");
            //退群
            String QuitChat = RestApi.getAbsoluteUrl("/api/room_users/leaving_room");
            //上传GPX文件进行足迹提交
            String UploadTrailFile = RestApi.getAbsoluteUrl("/api/tracks/");
            //获取历史足迹
            String GetHistoryTrail = RestApi.getAbsoluteUrl("/api/tracks");
            //历史足迹记录按照赛季来进行
            String GetSeasonsTrail = RestApi.getAbsoluteUrl("/api/tracks/seasons");
            //获取雪场中的雪墙列表
            String GetSnowRanches = RestApi.getAbsoluteUrl("/api/photo_walls");
            //直接从所有雪墙中搜索精彩瞬间
            String GetRecommendPhotos = RestApi.getAbsoluteUrl("/api/photos/recommended");
            //根據需要，獲取该滑雪场当天所有雪墙的超连续图片数据
            String GetSnowRanchPhotosByDay = RestApi.getAbsoluteUrl("/api/photos/photo_wall_daily_photos");
            //根據需要，强制获取雪墙当天数据
            String GetResortPhotosByDay = RestApi.getAbsoluteUrl("/api/photos/daily_photos");
            //进行时间搜索之后的接口--从所有的雪场中搜索出精彩时刻
            String GetSnowRanchPhotosByTime = RestApi.getAbsoluteUrl("/api/photos");
            //获取图片详细情况
            String GetPhotoDetail = RestApi.getAbsoluteUrl("/api/photos/");
            //收藏图片
            String PhotosCollected = RestApi.getAbsoluteUrl("/api/favorites");
            //不收藏图片
            String UnCollectPhoto = RestApi.getAbsoluteUrl("/api/favorites/unfavorite");
            //购买列表
            String PhotosPurchased = RestApi.getAbsoluteUrl("/api/purchases");
            //认领列表
            String PhotosClaimed = RestApi.getAbsoluteUrl("/api/ownerships");
            //我上传的列表--直接找我上传的
            String PhotosUploaded = RestApi.getAbsoluteUrl("/api/photos/mine");
            //更新用户的认领状态
            String UpdatePhotoClaimStatus = RestApi.getAbsoluteUrl("/api/ownerships/update_ownership_status");
            //获取雪友圈
            String getSnowFriendList = RestApi.getAbsoluteUrl("/api/users/get_near_user");
            //历史排行榜
            String HistoryRankDate = RestApi.getAbsoluteUrl("/api/tracks/history_date");
            /**
             * Is paired with HistoryRankDate above and has no note of its own. Its path differs
             * from HomePage.GetTrailRank only by the "history_" prefix on the last segment.
             */
            String GetHistoryRank = RestApi.getAbsoluteUrl("/api/tracks/history_ranking_list");

            //http请求获取滑雪场列表
            String GetSkiRanches = RestApi.getAbsoluteUrl("/api/ski_ranches");
            //取消关注滑雪场
            String UncareSkiRanches = RestApi.getAbsoluteUrl("/api/ski_ranch_follows/cancel_followed");
            //关注滑雪场
            String CareSkiRanches = RestApi.getAbsoluteUrl("/api/ski_ranch_follows");
            //获取推荐滑雪场
            String GetRecommendSkiRanches = RestApi.getAbsoluteUrl("/api/ski_ranches/get_recommend_ski_ranches");
            //足迹挑战赛
            String JoinTrailRank = RestApi.getAbsoluteUrl("/api/tracks/enter_challenge_game");
            //足迹挑战赛在线
            String ChallengeGame = RestApi.getAbsoluteUrl("/api/online_games");
            //获取足迹用户排行
            String GetTrailUserRank = RestApi.getAbsoluteUrl("/api/static_image/tracks_with_upload");
            //查询挑战赛状态
            String IsHasChallengeGame = RestApi.getAbsoluteUrl("/api/tracks/challenge_status");
            //足迹提交动态
            String PublishTrailDy = RestApi.getAbsoluteUrl("/api/tracks/create_activity");
            //获取可以邀请的用户列表请求
            String GetInviteList = RestApi.getAbsoluteUrl("/api/invite_room_users");
            //获取在线比赛信息
            String GetMatchInfo = RestApi.getAbsoluteUrl("/api/static_image/online_game");
            //调用清空邀请数据接口
            String ClearInviteInfo = RestApi.getAbsoluteUrl("/api/invite_room_users/clear_all");
            //获取语音token
            String GetChatAudioToken = RestApi.getAbsoluteUrl("/api/messages/get_audio_upyun_config");
            //获取雪场用户信息
            String GetPeoplesInfo = RestApi.getAbsoluteUrl("/api/ski_ranch_users");
            //获取挑战中雪友的排行数据
            String GetUserRank = RestApi.getAbsoluteUrl("/api/ski_ranch_users/get_mine_rank");
        }

        /**
         * Holds the coaching endpoints: consultations, instructor uploads, series, evaluations,
         * schools and levels. GetTeachVideo and PublishTeachVideoThird are equal strings.
         * UploadTeachImageCB and SearchTeacher are also equal strings. Each of these pairs
         * resolves to one address, so editing one field of a pair does not move the other.
         */
        interface Teach {
            //获取聊天窗口教练的具体内容
            String GetTeachVideo = RestApi.getAbsoluteUrl("/api/consultations");
            //教练服务上传图片
            String UploadTeachImage = RestApi.getAbsoluteUrl("/api/instructor_level_users/get_upyun_config");
            //教练服务通知服务器
            String UploadTeachImageCB = RestApi.getAbsoluteUrl("/api/instructor_level_users");
            //教练服务第三步
            String PublishTeachVideoThird = RestApi.getAbsoluteUrl("/api/consultations");
            //删除自己的点评
            String DelTeachComment = RestApi.getAbsoluteUrl("/api/consultation_items");
            //获取视频专辑
            String GetVideoSeries = RestApi.getAbsoluteUrl("/api/series");
            //评价教练
            String EvaluateTeach = RestApi.getAbsoluteUrl("/api/evaluations");
            //教练服务上传图片-获取upyun个人信息
            String GetUploadConfig = RestApi.getAbsoluteUrl("/api/consultations/get_config");
            //获取滑雪学校列表
            String GetSchoolList = RestApi.getAbsoluteUrl("/api/ski_schools");
            //获取等级体系
            String GetTeachSystem = RestApi.getAbsoluteUrl("/api/instructor_levels");
            //搜索教练
            String SearchTeacher = RestApi.getAbsoluteUrl("/api/instructor_level_users");
            //获取教练信息
            String GetTeacherInfo = RestApi.getAbsoluteUrl("/api/instructor_level_users/new");
        }

        /**
         * Holds the appointment invite and the block and unblock endpoints. These block paths
         * under "/api/blocks" are separate from the letter-block paths under "/api/letter_blocks"
         * in PersonalCenter.
         */
        interface Tryst {
            //约会邀请
            String TrystInvite = RestApi.getAbsoluteUrl("/api/appointments");
            //拉黑（不再让他人邀约-可接受至对方聊天）
            String DeFriend = RestApi.getAbsoluteUrl("/api/blocks");
            //取消拉黑（可接受对方邀约）
            String RemoveDeFriend = RestApi.getAbsoluteUrl("/api/blocks/unblock");
        }

        /**
         * Holds the shop login and shop home endpoints. Both resolve against BASE_URL like the
         * rest and do not use a separate shop host.
         */
        interface Store {
            //有赞登录接口
            String loginYouZan = RestApi.getAbsoluteUrl("/api/youzan/login");
            //有赞首页
            String MainStore = RestApi.getAbsoluteUrl("/api/home_page/shop_page");
        }
    }

    public static String getAbsoluteUrl(String ralivePath) {
        return  URL.BASE_URL + ralivePath.trim();
    }

    public static String getAbsoluteUrl(String heardUrl, String ralivePath) {
        return heardUrl + ralivePath.trim();
    }

    /**
     * Declares no members. Any field added here would be implicitly public static final, like the
     * fields in URL.
     */
    public interface TAG {
    }
}
